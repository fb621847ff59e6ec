/*
 * Draws one circular dot, sized by the spacing's indicatorSize and filled by comparing its index
 * against the selected index.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.theme.HighlightColor
import app.theme.InactiveColor
import app.theme.LocalSpacing

/**
 * selectedIndex is fixed for each instance, so a new selection needs a new FooterItemBackground.
 */
class FooterItemBackground(
    private val selectedIndex: Int,
) {
    // Round dot, highlighted for the selected index
    @Composable
    operator fun invoke(index: Int) {
        // Both branches share the size and clip and differ only in fill. With selectedIndex 2,
        // index 2 is highlighted and indices 0, 1 and 3 are inactive.
        if (index == selectedIndex) {
            Box(
                modifier = Modifier
                    .size(LocalSpacing.current.indicatorSize)
                    .clip(CircleShape)
                    .background(HighlightColor)
            )
        } else {
            Box(
                modifier = Modifier
                    .size(LocalSpacing.current.indicatorSize)
                    .clip(CircleShape)
                    .background(InactiveColor)
            )
        }
    }
}
