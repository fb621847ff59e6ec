/*
 * Defines three spacing sets with the same nineteen slots, one set per screen-width step, and
 * passes the chosen set down the composition through a static local. ProvideDimensions installs a
 * set for its content, and readers take it from LocalSpacing or Dimensions.current. A read with no
 * provider above it falls back to the compact set.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The values are plain Float literals with no unit attached here; most compact slots are half the
 * medium ones, for example spacing4 is 8 against 16.
 */
val CompactSpacing = SpacingSet(
    spacing1 = 2f,
    spacing2 = 4f,
    spacing3 = 6f,
    spacing4 = 8f,
    spacing5 = 10f,
    spacing6 = 12f,
    spacing7 = 16f,
    spacing8 = 20f,
    spacing9 = 24f,
    spacing10 = 12f,
    spacing11 = 18f,
    spacing12 = 20f,
    spacing13 = 24f,
    spacing14 = 48f,
    spacing15 = 8f,
    spacing16 = 2f,
    spacing17 = 5f,
    spacing18 = 1f,
    spacing19 = 48f
)

val MediumSpacing = SpacingSet(
    spacing1 = 4f,
    spacing2 = 8f,
    spacing3 = 12f,
    spacing4 = 16f,
    spacing5 = 20f,
    spacing6 = 24f,
    spacing7 = 32f,
    spacing8 = 40f,
    spacing9 = 48f,
    spacing10 = 24f,
    spacing11 = 36f,
    spacing12 = 40f,
    spacing13 = 48f,
    spacing14 = 72f,
    spacing15 = 10f,
    spacing16 = 4f,
    spacing17 = 10f,
    spacing18 = 1f,
    spacing19 = 48f
)

/**
 * Matches MediumSpacing in every slot except spacing4, which is 24 here against 16, so the 720 dp
 * step changes only that slot.
 */
val ExpandedSpacing = SpacingSet(
    spacing1 = 4f,
    spacing2 = 8f,
    spacing3 = 12f,
    spacing4 = 24f,
    spacing5 = 20f,
    spacing6 = 24f,
    spacing7 = 32f,
    spacing8 = 40f,
    spacing9 = 48f,
    spacing10 = 24f,
    spacing11 = 36f,
    spacing12 = 40f,
    spacing13 = 48f,
    spacing14 = 72f,
    spacing15 = 10f,
    spacing16 = 4f,
    spacing17 = 10f,
    spacing18 = 1f,
    spacing19 = 48f
)

/**
 * Because the local is static, a change in the provided set recomposes the whole provided content,
 * not only the code that reads it.
 */
val LocalSpacing = staticCompositionLocalOf { CompactSpacing }

@Composable
fun ProvideDimensions(dimensions: SpacingSet, content: @Composable () -> Unit) {
    // Keyed on the set, so a new screen-width step replaces the spacing provided below.
    val spacing = remember(dimensions) { dimensions }
    CompositionLocalProvider(LocalSpacing provides spacing, content = content)
}

/**
 * Holder that names the spacing values by their file: the fixed compact set, the local that
 * carries the provided set, and that set as read at the call site.
 */
object Dimensions {
    val CompactSpacing: SpacingSet get() = app.theme.CompactSpacing

    val LocalSpacing: ProvidableCompositionLocal<SpacingSet> get() = app.theme.LocalSpacing

    val current: SpacingSet
        @Composable
        @ReadOnlyComposable
        get() = app.theme.LocalSpacing.current
}
