package app.theme

import androidx.compose.ui.graphics.Color

// Single colours named by their use. Text colours are dark for light backgrounds; text on the
// brand blue and on buttons is white.

val PrimaryColor = Color(0xFF1565C0)
val OnPrimaryColor = Color(0xFFFFFFFF)
val HighlightColor = Color(0xFFFFD54F)
val InactiveColor = Color(0xFFBDBDBD)
val DisabledColor = Color(0xFF9E9E9E)
val BlueD18 = Color(0xFF0D47A1)

val BackgroundColor = Color(0xFFFFFFFF)
val CardBackgroundColor = Color(0xFFFFFFFF)
val InfoBackground = Color(0xFFE3F2FD)
val SportsRowBackground = Color(0xFFECEFF1)
val UnreadBackground = Color(0xFFE3F2FD)
val ReadBackground = Color(0xFFFFFFFF)
val FooterBackground = Color(0xFFF5F5F5)
val BadgeBackground = Color(0xFFD32F2F)
val DividerColor = Color(0xFFE0E0E0)

val TextColor = Color(0xFF1B1F24)
val PrimaryText = Color(0xFF1B1F24)
val SecondaryText = Color(0xFF616161)
val FooterTextColor = Color(0xFF424242)
val InfoIconColor = Color(0xFF1565C0)

val ErrorColor = Color(0xFFC62828)
val ErrorTextColor = Color(0xFFC62828)
val ErrorBackgroundColor = Color(0xFFFDECEA)

/** The debug button on the splash screen. */
val ButtonColor = Color(0xFF1565C0)
/** The light button of the error dialog, which carries TextColor text. */
val ButtonBackground = Color(0xFFE3E7EC)
val ButtonBackgroundColor = Color(0xFF1565C0)
val ButtonTextColor = Color(0xFFFFFFFF)
val SaveButtonColor = Color(0xFF1565C0)
val SaveButtonTextColor = Color(0xFFFFFFFF)
