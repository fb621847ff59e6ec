/*
 * Themes the content by screen width: the width in dp selects a spacing set and a type scale, the
 * spacing is provided first, and MaterialTheme then applies a fixed light color scheme and the
 * chosen typography.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

val AdaptiveColors = lightColorScheme(
    primary = ColorTokens.primary,
    onPrimary = ColorTokens.onPrimary,
    background = ColorTokens.onPrimary,
    onBackground = ColorTokens.background,
    surface = ColorTokens.primary,
    onSurface = ColorTokens.background
)

@Composable
fun AdaptiveThemeContent(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Spacing and type scale are chosen by screen width.
    val dimensions = when {
        // The two whens share the same bounds, so spacing and type always step together: 599 dp
        // gives compact, 600 gives medium, and 720 or more gives expanded.
        screenWidthDp < 600 -> CompactSpacing
        screenWidthDp < 720 -> MediumSpacing
        else -> ExpandedSpacing
    }

    val typography = when {
        screenWidthDp < 600 -> CompactTypography
        screenWidthDp < 720 -> MediumTypography
        else -> ExpandedTypography
    }

    ProvideDimensions(dimensions = dimensions) {
        MaterialTheme(
            colorScheme = AdaptiveColors,
            typography = typography,
            content = content
        )
    }
}
