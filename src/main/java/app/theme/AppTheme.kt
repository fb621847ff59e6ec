package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the casino exclusion card and the quick-bet slip buttons. The three event colours are
 * the backgrounds of the slip's action button: submit, accept new odds, and delete the bet.
 */
object AppTheme {
    val textColor = Color(0xFF1B1F24)
    val cardBackground = Color(0xFFFFFFFF)
    val progressColor = Color(0xFF1565C0)
    val progressTrackColor = Color(0xFFE0E0E0)

    val screenEventId = Color(0xFF2E7D32)
    val actionEventId = Color(0xFFE65100)
    val navigationEventId = Color(0xFFC62828)
}
