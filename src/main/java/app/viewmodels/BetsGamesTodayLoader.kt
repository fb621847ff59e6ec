/*
 * Reloads today's games for the sport id the view model has currently selected.
 */
package app.viewmodels

private class BetsGamesTodayLoader(private val viewModel: BetsViewModel) {
    suspend fun load() {
        viewModel.loadToday(viewModel.selectedSportId.value)
    }
}
