/*
 * Defines the three type scales that the theme picks by screen width, all built from one medium
 * title weight and one normal body weight. Any style a scale leaves out keeps its Material 3
 * default, so the compact scale sets headlineSmall while the other two scales keep the default
 * one. Only the medium and expanded scales give their styles a color.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Changing either weight changes every title style or every body style in all three scales at
 * once.
 */
private val titleWeight = FontWeight.Medium
private val bodyWeight = FontWeight.Normal

/**
 * Each style given here replaces the default as a whole, so fields it leaves out stay unspecified.
 * Each line height is the font size plus 2 sp, for example titleLarge is 18 sp on 20 sp, and
 * headlineSmall sets no line height at all.
 */
val CompactTypography = Typography(
    headlineSmall = TextStyle(
        fontSize = 20.sp,
        fontWeight = titleWeight
    ),
    titleLarge = TextStyle(
        fontSize = 18.sp,
        fontWeight = titleWeight,
        lineHeight = 20.sp
    ),
    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = titleWeight,
        lineHeight = 18.sp
    ),
    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontWeight = titleWeight,
        lineHeight = 16.sp
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp,
        fontWeight = bodyWeight,
        lineHeight = 18.sp
    ),
    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontWeight = bodyWeight,
        lineHeight = 16.sp
    ),
    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontWeight = bodyWeight,
        lineHeight = 14.sp
    )
)

/**
 * Every style carries ColorTokens.background as its color, so a Text with no color argument takes
 * that color rather than the local content color. Line heights again sit 2 sp above font sizes,
 * for example bodyLarge is 22 sp on 24 sp.
 */
val MediumTypography = Typography(
    titleLarge = TextStyle(
        color = ColorTokens.background,
        fontSize = 26.sp,
        fontWeight = titleWeight,
        lineHeight = 28.sp
    ),
    titleMedium = TextStyle(
        color = ColorTokens.background,
        fontSize = 22.sp,
        fontWeight = titleWeight,
        lineHeight = 24.sp
    ),
    titleSmall = TextStyle(
        color = ColorTokens.background,
        fontSize = 20.sp,
        fontWeight = titleWeight,
        lineHeight = 22.sp
    ),
    bodyLarge = TextStyle(
        color = ColorTokens.background,
        fontSize = 22.sp,
        fontWeight = bodyWeight,
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        color = ColorTokens.background,
        fontSize = 20.sp,
        fontWeight = bodyWeight,
        lineHeight = 22.sp
    ),
    bodySmall = TextStyle(
        color = ColorTokens.background,
        fontSize = 18.sp,
        fontWeight = bodyWeight,
        lineHeight = 20.sp
    )
)

/**
 * Holds the same sizes, weights and colors as MediumTypography, style for style, so crossing 720
 * dp leaves all text unchanged.
 */
val ExpandedTypography = Typography(
    titleLarge = TextStyle(
        color = ColorTokens.background,
        fontSize = 26.sp,
        fontWeight = titleWeight,
        lineHeight = 28.sp
    ),
    titleMedium = TextStyle(
        color = ColorTokens.background,
        fontSize = 22.sp,
        fontWeight = titleWeight,
        lineHeight = 24.sp
    ),
    titleSmall = TextStyle(
        color = ColorTokens.background,
        fontSize = 20.sp,
        fontWeight = titleWeight,
        lineHeight = 22.sp
    ),
    bodyLarge = TextStyle(
        color = ColorTokens.background,
        fontSize = 22.sp,
        fontWeight = bodyWeight,
        lineHeight = 24.sp
    ),
    bodyMedium = TextStyle(
        color = ColorTokens.background,
        fontSize = 20.sp,
        fontWeight = bodyWeight,
        lineHeight = 22.sp
    ),
    bodySmall = TextStyle(
        color = ColorTokens.background,
        fontSize = 18.sp,
        fontWeight = bodyWeight,
        lineHeight = 20.sp
    )
)
