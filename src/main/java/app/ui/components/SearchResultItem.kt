/*
 * Renders one search result as tappable text; the caller decides what a tap does through
 * onSearchResultClicked.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimensions
import com.belmenix.app.entities.domain.SearchResult

/**
 * One search result row: the result's name; a tap calls [onSearchResultClicked].
 */
@Composable
fun SearchResultItem(
    result: SearchResult,
    onSearchResultClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding follows clickable, so the tap area includes it. The padding always takes the compact
    // set's medium value rather than LocalSpacing, so it stays the same at every screen size.
    Text(
        text = result.name,
        style = MaterialTheme.typography.bodyLarge,
        modifier = modifier
            .clickable(onClick = onSearchResultClicked)
            .padding(Dimensions.CompactSpacing.medium),
    )
}
