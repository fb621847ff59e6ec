/*
 * Turns the loading flag on, then collects the region lookup for the postcode; a null countryId is
 * sent as an empty string.
 */
package app.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun UserDataViewModel.loadRegionData(postcode: String) {

    // Show loading spinner
    isLoadingState.update { true }

    regionRepository.getRegionData(
        countryCode = countryId.orEmpty(),
        postCode = postcode
    ).collect(RegionDataCollector(this))
}
