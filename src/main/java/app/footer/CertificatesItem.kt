/*
 * Renders the footer's certificates as a full-width image row. The item holds the footer data, the
 * shared scroll-state map, the click callback and the expanded flag, and passes all of them to
 * FooterImageRow when Content is composed.
 */
package app.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belmenix.app.entities.domain.Footer
import app.event.AppEvent
import app.viewmodels.HomeViewModel.HomeScrollState.FooterScrollState
import kotlinx.collections.immutable.toImmutableList
import app.ui.dialog.ScrollPosition
import app.theme.LocalSpacing

/**
 * The certificates row looks up its saved scroll position under the same key it passes to
 * FooterImageRow. A missing entry falls back to ScrollPosition(0, 0).
 */
class CertificatesItem(
    private val footer: Footer,
    private val scrollState: FooterScrollState,
    private val onItemClick: (AppEvent) -> Unit,
    private val expanded: Boolean,
) {
    @Composable
    fun Content() {
        // Vertical padding comes before height, so the row is 64 dp plus twice verticalPadding
        // tall. The 8 dp side padding after fillMaxWidth leaves the images the full width minus 16
        // dp. Items respond to clicks only while expanded is true.
        FooterImageRow(
            modifier = Modifier
                .padding(vertical = LocalSpacing.current.verticalPadding)
                .height(64.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            itemsList = footer.certificates.toImmutableList(),
            scrollKey = "SCROLL_KEY_CERTIFICATES",
            scrollState = scrollState.statesMap["SCROLL_KEY_CERTIFICATES"] ?: ScrollPosition(0, 0),
            onAction = onItemClick,
            clickable = expanded,
        )
    }
}
