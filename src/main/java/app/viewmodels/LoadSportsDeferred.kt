/*
 * Loads betting offers by calling the view model's fetchBettingOffers.
 */
package app.viewmodels

class LoadSportsDeferred(private val viewModelSelectedSport: BetsViewModel) {
    suspend fun load() =
        viewModelSelectedSport.fetchBettingOffers()

}
