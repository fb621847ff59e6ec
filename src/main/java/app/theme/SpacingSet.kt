package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One screen-size step of spacing: nineteen raw values in dp, and the named spacings the screens
 * read, each taken from one of them. CompactSpacing, MediumSpacing and ExpandedSpacing are the
 * three sets; LocalSpacing hands the current one down the composition.
 */
@Immutable
class SpacingSet(
    spacing1: Float,
    spacing2: Float,
    spacing3: Float,
    spacing4: Float,
    spacing5: Float,
    spacing6: Float,
    spacing7: Float,
    spacing8: Float,
    spacing9: Float,
    spacing10: Float,
    spacing11: Float,
    spacing12: Float,
    spacing13: Float,
    spacing14: Float,
    spacing15: Float,
    spacing16: Float,
    spacing17: Float,
    spacing18: Float,
    spacing19: Float
) {
    // General scale, smallest to largest.
    val tiny: Dp = spacing16.dp
    val xsmall: Dp = spacing1.dp
    val extraSmall: Dp = spacing1.dp
    val small: Dp = spacing2.dp
    val medium: Dp = spacing4.dp
    val large: Dp = spacing6.dp
    val xlarge: Dp = spacing7.dp
    val xLarge: Dp = spacing7.dp
    val xxLarge: Dp = spacing9.dp

    /** Fixed 8dp, the same in every set. */
    val dp8: Dp = 8.dp

    // Paddings around and between content.
    val contentPadding: Dp = spacing7.dp
    val panelPadding: Dp = spacing7.dp
    val defaultPadding: Dp = spacing7.dp
    val screenHorizontalPadding: Dp = spacing7.dp
    val horizontalPadding: Dp = spacing7.dp
    val verticalPadding: Dp = spacing4.dp
    val horizontal: Dp = spacing7.dp
    val vertical: Dp = spacing4.dp
    val horizontalSpacing: Dp = spacing7.dp
    val verticalSpacing: Dp = spacing4.dp
    val sectionPadding: Dp = spacing10.dp
    val sectionSpacing: Dp = spacing8.dp
    val spacingLarge: Dp = spacing6.dp
    val spacingMedium: Dp = spacing4.dp
    val smallSpacing: Dp = spacing2.dp
    val spacing: Dp = spacing4.dp
    val itemSpacing: Dp = spacing4.dp
    val itemGap: Dp = spacing4.dp
    val itemTopPadding: Dp = spacing4.dp
    val rowPadding: Dp = spacing4.dp
    val indent: Dp = spacing7.dp
    val textSpacing: Dp = spacing2.dp
    val textPadding: Dp = spacing2.dp
    val textTopPadding: Dp = spacing4.dp
    val titlePadding: Dp = spacing4.dp
    val titleTopPadding: Dp = spacing7.dp
    val titleGap: Dp = spacing4.dp
    val messageTopPadding: Dp = spacing4.dp
    val buttonGap: Dp = spacing7.dp
    val buttonPadding: Dp = spacing6.dp
    val badgeOffset: Dp = spacing6.dp

    // Cards.
    val cardPadding: Dp = spacing6.dp
    val cardPaddingHorizontal: Dp = spacing7.dp
    val cardPaddingTop: Dp = spacing4.dp
    val cardPaddingBottom: Dp = spacing4.dp

    // Corners.
    val cornerRadius: Dp = spacing15.dp
    val buttonCornerRadius: Dp = spacing15.dp
    val cardCornerRadius: Dp = spacing15.dp

    // Sizes of icons, indicators, rows and lines.
    val iconSize: Dp = spacing9.dp
    val smallIconSize: Dp = spacing7.dp
    val iconPadding: Dp = spacing2.dp
    val iconHeight: Dp = spacing13.dp
    val iconWidth: Dp = spacing14.dp
    val navIconSize: Dp = spacing9.dp
    val navIconPadding: Dp = spacing6.dp
    val indicatorSize: Dp = spacing15.dp
    val itemMinHeight: Dp = spacing19.dp
    val headerMinHeight: Dp = spacing19.dp
    val dividerThickness: Dp = spacing18.dp
}
