/*
 * Click handler that sends a ToggleSection event with true and the TopSection's section id to the
 * callback.
 */
package app.bets

import app.event.AppEvent
import app.event.TodayAction
import app.viewmodels.BetsViewModel.TopSection

class EventSelectOnAction(
    private val onEventSelected: (AppEvent) -> Unit,
    private val item: TopSection,
) : Function0<Unit> {
    override fun invoke() {
        val event = TodayAction.ToggleSection(true, item.sectionId)
        onEventSelected(event)
    }
}
