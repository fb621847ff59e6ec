/*
 * Click handler that sends a ToggleSection event with false and the Section's league id to the
 * callback.
 */
package app.bets

import app.event.AppEvent
import app.event.TodayAction
import app.viewmodels.BetsViewModel.Section

class EventSelectOffAction(
    private val onEventSelected: (AppEvent) -> Unit,
    private val header: Section,
) : Function0<Unit> {
    override fun invoke() {
        val event = TodayAction.ToggleSection(false, header.leagueId)
        onEventSelected(event)
    }
}
