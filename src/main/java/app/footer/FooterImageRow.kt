/*
 * Shows a horizontally scrolling row of footer images, optionally preceded by an uppercase header
 * cell, with an optional divider drawn after the row. The row starts at the index and offset held
 * in scrollState. Every scroll change is sent back through onAction as an
 * UpdateFooterScrollPositionEvent tagged with scrollKey, so a parent can store the position and
 * pass it back in later. Tapping an image sends that item's own linkClicked event through the same
 * onAction.
 */
package app.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.event.UpdateFooterScrollPositionEvent
import app.theme.DividerColor
import app.theme.LocalSpacing
import app.ui.dialog.ScrollPosition
import app.ui.state.rememberPersistentLazyListState
import coil.compose.AsyncImage
import com.belmenix.app.entities.domain.FooterImageWithTitle
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FooterImageRow(
    modifier: Modifier = Modifier,
    headerText: String? = null,
    itemsList: ImmutableList<FooterImageWithTitle>,
    scrollKey: String,
    scrollState: ScrollPosition,
    onAction: (AppEvent) -> Unit = {},
    clickable: Boolean = true,
    showDivider: Boolean = true,
) {
    val spacing = LocalSpacing.current

    // Restores the saved position and reports every scroll change under scrollKey.
    val listState = rememberPersistentLazyListState(
        scrollState.index,
        scrollState.offset,
    ) {
        // The index and offset are read from the current list state on each report, so the stored
        // pair always describes one consistent position.
        onAction(
            UpdateFooterScrollPositionEvent(
                key = scrollKey,
                firstVisibleItemIndex = it.firstVisibleItemIndex,
                firstVisibleItemScrollOffset = it.firstVisibleItemScrollOffset,
            )
        )
    }

    // The 32dp gap is placed between every pair of adjacent cells, including between the header
    // and the first image.
    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The header is a list item of its own, so reported indices count it. With a header, index
        // 0 is the header and the first image is index 1; without one, the first image is index 0.
        if (headerText != null) {
            item {
                Text(
                    text = headerText.uppercase(),
                    modifier = Modifier.width(200.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        items(itemsList) { item ->
            AsyncImage(
                model = item.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxHeight().clickable(enabled = clickable && item.linkClicked != null) {
                    onAction(item.linkClicked!!)
                },
                contentScale = ContentScale.FillHeight,
            )
        }
    }

    // The divider is emitted as a sibling of the LazyRow, so where it appears depends on the
    // layout that calls this function.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium),
            thickness = 1.dp,
            color = DividerColor
        )
    }
}
