package app.bets

import app.event.AppEvent
import app.event.BetsEvent
import app.viewmodels.BetsViewModel.LeagueSection

class EventSelectOffAction(
    private val onEventSelected: (AppEvent) -> Unit,
    private val header: LeagueSection,
) : Function0<Unit> {
    override fun invoke() {
        val event = BetsEvent.ToggleSection(header.leagueId, false)
        onEventSelected(event)
    }
}
