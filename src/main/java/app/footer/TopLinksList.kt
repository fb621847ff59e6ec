/*
 * Turns the home screen's top links into a horizontally scrolling row of rounded buttons and
 * reports each tap to the caller as an event. It holds no state of its own. LazyRow composes only
 * the links in view, so a long list stays cheap.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.AppEvent
import app.event.HomeAction
import app.theme.AppColors
import app.theme.LocalSpacing
import app.viewmodels.HomeViewModel.TopLinksData

/**
 * A scrolling row with one button per top link; a tap sends NavigateTopLink with that link. Links
 * without a name show an empty button.
 */
@Composable
fun TopLinksList(
    topLinksData: TopLinksData,
    onViewEvent: (AppEvent) -> Unit,
    enabled: Boolean = true
) {
    // Read once so that the padding, gaps and corner radius all use the same spacing values.
    val spacing = LocalSpacing.current
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        // An empty list draws only the row's padding. Inside each cell, background comes before
        // clickable and padding, so the rounded shape and the touch area cover the padded text.
        items(topLinksData.topLinks) { topLink ->
            Text(
                text = topLink.name.orEmpty(),
                modifier = Modifier
                    .background(AppColors.buttonBackground, RoundedCornerShape(spacing.medium))
                    .clickable(enabled = enabled) { onViewEvent(HomeAction.NavigateTopLink(topLink)) }
                    .padding(horizontal = spacing.large, vertical = spacing.medium),
                color = AppColors.buttonText,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
