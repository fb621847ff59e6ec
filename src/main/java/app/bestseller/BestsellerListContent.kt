/*
 * Builds the LazyColumn content for the bestseller list by handing the screen state's bestSellers
 * to EventItems, along with the event callback, the display configuration and the id-based label
 * from BestsellerEventLabel.
 */
package app.bestseller

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.event.AppEvent
import app.ui.card.ShowConfiguration
import app.ui.card.EventItems
import app.viewmodels.PreMatchesBaseViewModel.PreMatchesScreenState

internal fun BestsellerListContent(
    screenState: PreMatchesScreenState,
    onEvent: (AppEvent) -> Unit,
    listState: ShowConfiguration
): LazyListScope.() -> Unit = {
    EventItems(
        modifier = Modifier.fillMaxWidth(),
        events = screenState.bestSellers,
        onViewEvent = onEvent,
        showConfiguration = listState,
        keyText = BestsellerEventLabel
    )
}
