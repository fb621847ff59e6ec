/*
 * Keeps the profile form state in the view model and submits it. Each field event copies its value
 * into dataState through update. A postcode change also parses a number from the text and launches
 * a region lookup. Save trims six fields and launches SubmitUserDataCoroutine, while the
 * contact-center event sets sideEffectState and SideEffectTriggered clears it.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import app.cache.UrlUtils
import app.event.ProfileEvent
import app.event.SideEffectTriggered
import app.exceptions.UnhandledEventException
import app.logging.AppLog
import app.ui.nav.NavCommand
import app.event.AppEvent as ComposeViewEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.viewmodels.SubmitUserDataCoroutine
import app.viewmodels.loadRegionData

internal class UserDataEventHandler(private val activity: UserDataActivity) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        val viewModel = activity.userViewModel.value
        when (event) {
            is ProfileEvent.Save -> {
                val street = viewModel.dataState.value.street.trim()
                val postcode = viewModel.dataState.value.postCode.trim()
                val city = viewModel.dataState.value.city.trim()
                val email = viewModel.dataState.value.email.trim()
                val phoneNumberCountryId = viewModel.dataState.value.dialingCode.trim()
                val phoneNumber = viewModel.dataState.value.mobileNumber.trim()
                // Save is skipped only when all six trimmed fields are empty. A single non-empty
                // field, such as the city, is enough to submit, with the others sent as empty
                // strings. First name, last name and region are neither checked nor passed here.
                if (street.isEmpty() && postcode.isEmpty() && city.isEmpty() && email.isEmpty() && phoneNumberCountryId.isEmpty() && phoneNumber.isEmpty()) return
                // Loading is raised before the coroutine is launched, so the state shows it before
                // submission begins.
                viewModel.isLoadingState.value = true
                viewModel.viewModelScope.launch {
                    SubmitUserDataCoroutine(viewModel, street, postcode, city, email, phoneNumberCountryId, phoneNumber).run()
                }
            }

            is ProfileEvent.FirstNameChanged -> {
                viewModel.dataState.update { it.copy(firstName = event.firstName) }
            }

            is ProfileEvent.LastNameChanged -> {
                viewModel.dataState.update { it.copy(lastName = event.lastName) }
            }

            is ProfileEvent.CityChanged -> {
                viewModel.dataState.update { it.copy(city = event.city) }
            }

            is ProfileEvent.StreetChanged -> {
                viewModel.dataState.update { it.copy(street = event.street) }
            }

            is ProfileEvent.RegionChanged -> {
                viewModel.dataState.update { it.copy(selectedRegion = event.region) }
            }

            is ProfileEvent.PostcodeChanged -> {
                val postcode = event.postcode
                AppLog.logger.log("setPostCode: $postcode")
                // The number is the text after the first plus sign, or the whole text when there
                // is none. So "+41" gives 41, "8001" gives 8001, and unparsable text such as
                // "80a1" gives 0.
                val selectedPostcode = try {
                    postcode.substringAfter("+", postcode).toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                // The region lookup gets the raw postcode text, not the parsed number. It is
                // launched before the state update below but does not hold that update back.
                viewModel.viewModelScope.launch {
                    viewModel.loadRegionData(postcode)
                }
                viewModel.dataState.update { it.copy(postCode = postcode, selectedPostCode = selectedPostcode) }
            }

            is ProfileEvent.EmailChanged -> {
                viewModel.dataState.update { it.copy(email = event.email) }
            }

            is ProfileEvent.DialingCodeChanged -> {
                viewModel.dataState.update { it.copy(dialingCode = event.dialingCode) }
            }

            is ProfileEvent.PhoneNumberChanged -> {
                viewModel.dataState.update { it.copy(mobileNumber = event.phoneNumber) }
            }

            is ProfileEvent.OpenContactCenter -> {
                viewModel.sideEffectState.value = NavCommand.createWebView(
                    viewModel.baseUrlConfig,
                    UrlUtils.contactCenterUrl(viewModel.baseUrlConfig)
                )
            }

            is SideEffectTriggered -> viewModel.sideEffectState.value = null

            else -> throw UnhandledEventException(event)
        }
    }
}
