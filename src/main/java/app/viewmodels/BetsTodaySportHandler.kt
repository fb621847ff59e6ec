/*
 * Loads today's events for the sport named in the event, then clears the view model's loading flag
 * after loading returns.
 */
package app.viewmodels

import app.event.TodayAction

private class BetsTodaySportHandler(
    private val viewModel: BetsViewModel,
    private val event: TodayAction.SelectTodaySport
) {
    suspend fun handle() {
        viewModel.loadToday(event.sportId)
        viewModel._isLoading.value = false
    }
}
