/*
 * Renders a vertical list of single-line footer link names. Each name sits between horizontal
 * dividers, and there is also a divider above the first name, so N entries produce N + 1 dividers.
 * Tapping a row sends that entry's footerLinkClicked action through onAction. Setting clickable to
 * false turns off taps on every row at once.
 */
package app.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.event.HomeAction
import app.theme.DividerColor
import app.theme.FooterTextColor
import app.theme.LocalSpacing
import app.viewmodels.HomeViewModel
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FooterSection(
    modifier: Modifier = Modifier,
    footerTexts: ImmutableList<HomeViewModel.ContentUrlItem>,
    onAction: (HomeAction) -> Unit = {},
    clickable: Boolean = true
) {
    val spacing = LocalSpacing.current
    Column(modifier = modifier) {
        // The leading divider is drawn even when footerTexts is empty, so an empty list still
        // shows one line.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium),
            thickness = 1.dp,
            color = DividerColor
        )
        footerTexts.forEach { text ->
            FooterText(
                modifier = Modifier.fillMaxWidth().clickable(enabled = clickable) {
                    onAction(text.footerLinkClicked)
                },
                footerText = text
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth().padding(horizontal = spacing.medium),
                thickness = 1.dp,
                color = DividerColor
            )
        }
    }
}

@Composable
fun FooterText(modifier: Modifier = Modifier, footerText: HomeViewModel.ContentUrlItem) {
    val spacing = LocalSpacing.current
    Text(
        text = footerText.name,
        modifier = modifier.padding(spacing.small),
        color = FooterTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium
    )
}
