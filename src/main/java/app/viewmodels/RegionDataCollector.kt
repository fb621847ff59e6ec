/*
 * Handles each region lookup result by writing into the user-data view model's form, error and
 * side-effect states. On success, the first PO-box city and the first region become the
 * selections, while all cities and all region names fill the selectors. An input-validation error
 * shows a snackbar and sets the street error; any other error only sets the street error text. The
 * loading flag is cleared after every emission, whatever its outcome, which pairs with
 * loadRegionData setting it beforehand.
 */
package app.viewmodels

import app.logging.AppLog
import app.ui.nav.NavCommand
import app.util.ProfileField
import com.belmenix.app.entities.domain.RegionData
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class RegionDataCollector(private val viewModel: UserDataViewModel) : FlowCollector<Resource<RegionData>> {

    override suspend fun emit(value: Resource<RegionData>) {
        val result = value
        when (result) {
            is Resource.Success -> {
                AppLog.log("getRegionData Result: ${result.data}")

                val data = result.data

                // Extract city and region data from API response
                val city = data.poBoxInfo.firstOrNull()?.city
                // With no regions, both the id and the name are null, so errorRegion keeps its
                // earlier value. With no PO boxes, city is null, so the stored city stays but
                // selectedCity is cleared.
                val regionId = data.regions.firstOrNull()?.key
                val regionName = data.regions.firstOrNull()?.value

                // Update UI state with region and city data
                viewModel.dataState.update { current ->
                    current.copy(
                        city = city ?: current.city,
                        cityData = data.poBoxInfo.map { it.city },
                        selectedCity = city,

                        // Populate region selector
                        regionData = data.regions.map { it.value },
                        selectedRegion = regionName,
                        selectedRegionId = regionId
                    )
                }

                // Clear validation errors since we now have valid data
                viewModel.errorDataState.update { errorCurrent ->
                    errorCurrent.copy(
                        errorStreet = null,
                        errorCity = if (city != null) null else errorCurrent.errorCity,
                        errorRegion = if (regionId != null && regionName != null) "" else errorCurrent.errorRegion
                    )
                }
            }

            is Resource.Error -> {
                when (val error = result.errorType) {
                    is ErrorType.InputValidation -> {
                        // Uses the server's post-code message if present, otherwise the generic
                        // error text.
                        val genericMessage = error.errorMessageMap[ProfileField.POST_CODE]
                            ?: viewModel.resourceProvider.getString(R.string.general_error_label_desc)

                        viewModel.sideEffectState.update {
                            NavCommand.ShowSnackBar(
                                genericMessage,
                                NavCommand.ShowSnackBar.SnackBarStyle.Error
                            )
                        }

                        // The same message also marks the street field, so the snackbar and the
                        // field error match.
                        viewModel.errorDataState.update { state ->
                            state.copy(errorStreet = genericMessage)
                        }
                    }

                    else -> {
                        // No snackbar is shown here; only the street field gets the generic error.
                        viewModel.errorDataState.update { state ->
                            state.copy(
                                errorStreet = viewModel.resourceProvider.getString(R.string.general_error_label_desc)
                            )
                        }
                    }
                }
            }
        }

        // Hide loading spinner
        viewModel.isLoadingState.update { false }
    }

}
