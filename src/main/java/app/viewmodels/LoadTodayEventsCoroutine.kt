/*
 * Loads today's events for the selected sport, then clears loading.
 */
package app.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun BetsViewModel.handleLoadTodayEvent() {
    loadToday(selectedSportId.value)
    _isLoading.update { false }
}
