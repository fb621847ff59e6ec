package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Grey steps; g4 is a mid grey that still reads on white.
 */
object Palette {
    val g4 = Color(0xFF757575)
}
