package app.bets

import app.event.AppEvent
import app.event.BetsEvent
import app.viewmodels.BetsViewModel.TopSection

class EventSelectOnAction(
    private val onEventSelected: (AppEvent) -> Unit,
    private val item: TopSection,
) : Function0<Unit> {
    override fun invoke() {
        // Uses the section id and always passes true, unlike the league-header action.
        val event = BetsEvent.ToggleSection(item.sectionId, true)
        onEventSelected(event)
    }
}
