package home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.event.AppEvent
import app.event.HomeAction
import app.footer.SectionHeader
import gr.belmenix.app.R

/**
 * The title bar above the bestsellers; its button asks for the full bestseller list.
 */
@Composable
fun BestsellerSectionHeaderItem(onViewEvent: (AppEvent) -> Unit, enabled: Boolean) {
    SectionHeader(
        stringResource(R.string.home_label_bestseller),
        stringResource(R.string.home_button_all_bestseller),
        { onViewEvent(HomeAction.ShowBestseller) },
        enabled
    )
}
