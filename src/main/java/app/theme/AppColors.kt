package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Named colours of the Compose screens. Light surfaces carry dark text, dark or brand-coloured
 * backgrounds carry white text; blue is the brand colour and deep orange the accent.
 */
object AppColors {
    // Brand and base colours.
    val primary = Color(0xFF1565C0)
    val secondary = Color(0xFF455A64)
    val onPrimary = Color(0xFFFFFFFF)
    val accent = Color(0xFFBF360C)
    val highlight = Color(0xFFFFF3E0)
    val background = Color(0xFFFFFFFF)
    val surface = Color(0xFFFFFFFF)
    val screenBackground = Color(0xFFF2F4F7)
    val cardBackground = Color(0xFFFFFFFF)
    val menuBackground = Color(0xFFFFFFFF)
    val surfaceHeader = Color(0xFFECEFF1)

    // Text.
    val text = Color(0xFF1B1F24)
    val gameNameText = Color(0xFF1B1F24)
    val resultText = Color(0xFF1B1F24)
    val footerText = Color(0xFF424242)
    val HintText = Color(0xFF757575)
    val successText = Color(0xFF2E7D32)
    val link = Color(0xFF1565C0)
    val linkText = Color(0xFF1565C0)

    // Selection.
    val selectedBackground = Color(0xFF1565C0)
    val selectedText = Color(0xFFFFFFFF)

    // Sport and league headers, white text on dark rows.
    val sportHeader = Color(0xFF263238)
    val leagueHeader = Color(0xFF37474F)
    val headerText = Color(0xFFFFFFFF)

    // Toolbar and web navigation bar.
    val toolbarContent = Color(0xFFFFFFFF)
    val lockIcon = Color(0xFFFFC107)
    val navigationBackground = Color(0xFFF5F5F5)
    val navigationIcon = Color(0xFF1B1F24)

    // Banners, actions and buttons.
    val bannerBackground = Color(0xFF0D2847)
    val bannerText = Color(0xFFFFFFFF)
    val actionBackground = Color(0xFF1565C0)
    val actionText = Color(0xFFFFFFFF)
    val actionsBackground = Color(0xFFF5F5F5)
    val actionLabel = Color(0xFF1B1F24)
    val buttonBackground = Color(0xFF1565C0)
    val buttonText = Color(0xFFFFFFFF)
    val fabContainer = Color(0xFF1565C0)
    val fabContent = Color(0xFFFFFFFF)

    // Logos.
    val logoBackground = Color(0xFFFFFFFF)
    val logoBorder = Color(0xFFE0E0E0)

    // Icons.
    val iconTint = Color(0xFFC62828)
    val closeIconTint = Color(0xFF616161)
    val checkCircleBackground = Color(0xFF2E7D32)
    val checkIconTint = Color(0xFFFFFFFF)

    // Message boxes on the bet slip.
    val errorBackground = Color(0xFFFDECEA)
    val taxBackground = Color(0xFFFFF8E1)

    // Dividers.
    val divider = Color(0xFFE0E0E0)
    val dividerColor = Color(0xFFE0E0E0)

    // Snackbars: the background by style, with white content on all three.
    val Default = Color(0xFF323232)
    val Error = Color(0xFFC62828)
    val Success = Color(0xFF2E7D32)
    val SnackbarContent = Color(0xFFFFFFFF)
}
