package app.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun UserDataViewModel.loadRegionData(regionKey: String) {

    // Show loading spinner
    isLoadingState.update { true }

    // Suspends until the repository flow completes, and RegionDataCollector handles every
    // emission.
    regionRepository.getRegionData(
        countryId = countryId,
        postcode = regionKey
    ).collect(RegionDataCollector(this))
}
