package app.viewmodels

class LoadSportLeaguesDeferred(private val viewModelSelectedSport: BetsViewModel) {
    suspend fun load() {
        // The id is read each time load runs, so it follows the latest selection.
        val sportId = viewModelSelectedSport.selectedSportId.value
        // leagues are not loaded for the sport id 310321
        if (sportId != 310321) {
            viewModelSelectedSport.loadSport(sportId, true)
        }
    }

}
