package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The three base colours the Material colour scheme and the type scales are built from. Each pair
 * of them stays readable on the other: white and near-black text both read on the blue primary.
 */
object ColorTokens {
    val primary = Color(0xFF3A7DC2)
    val onPrimary = Color(0xFFFFFFFF)
    val background = Color(0xFF111111)
}
