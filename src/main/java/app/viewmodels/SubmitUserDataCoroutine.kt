/*
 * Sends one profile update built from the constructor's field values and the view model's selected
 * region, then writes the outcome into the view model's state flows. A success either opens the
 * SMS verification fragment inside FragmentContainerActivity or shows a success snack bar. An
 * input validation error is spread over the matching errorDataState fields.
 */
package app.viewmodels

import android.os.Bundle
import app.util.ProfileField as InputType
import com.belmenix.app.entities.domain.ProfileData
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.ui.activities.FragmentContainerActivity
import com.belmenix.app.ui.fragments.ProfileSmsVerificationFragment
import app.ui.nav.NavCommand
import app.event.SideEffectTriggered
import gr.belmenix.app.R
import timber.log.Timber

/**
 * Submits the edited user data and turns the server's answer into a side effect or field errors.
 */
internal class SubmitUserDataCoroutine(
        private val viewModel: UserDataViewModel,
        private val street: String,
        private val postcode: String,
        private val city: String,
        private val email: String,
        private val mobileDialCode: String,
        private val mobilePhoneNumber: String) {

    suspend fun run() {

        // The region is read from the view model when run starts, not passed in, so it reflects
        // the selection at submit time.
        val region = viewModel.dataState.value.selectedRegionId

        val userDataRequest = ProfileData(
                street = street,
                postcode = postcode,
                city = city,
                email = email,
                mobileDialCode = mobileDialCode,
                mobilePhoneNumber = mobilePhoneNumber,
                regionId = region
        )

        // Suspends until the repository answers with either Resource.Success or Resource.Error.
        val result = viewModel.profileRepository.updateProfile(userDataRequest)

        // Cleared before the result is inspected, so loading ends on success and error alike.
        viewModel.isLoadingState.value = false

        Timber.d("result: $result")

        when (result) {
            is Resource.Success -> {
                // The verification screen opens only when the flag is exactly true and
                // verification data is present. A null flag, or a true flag with null data, falls
                // through to the success snack bar.
                result.data.let { submitResponse ->
                    if (submitResponse.smsVerificationRequired == true && submitResponse.smsVerificationData != null) {
                        val simpleName = ProfileSmsVerificationFragment::class.simpleName ?: ""
                        val data = submitResponse.smsVerificationData
                        val fragData = FragmentContainerActivity.FragmentData(simpleName, ProfileSmsVerificationFragment.Params(data))

                        // The fragment's class name and its Params travel to
                        // FragmentContainerActivity inside the args Bundle, written there by
                        // setNavParam.
                        val fragParams = FragmentContainerActivity.Params(fragData)
                        val args = Bundle().apply {
                            setNavParam(fragParams)
                        }
                        viewModel.sideEffectState.value = NavCommand.StartActivity(
                                activity = FragmentContainerActivity::class.java,
                                args = args,
                                finishEvent = SideEffectTriggered)
                    } else {
                        // The server's message is used when present; the generic OK label is used
                        // only when successMessage is null.
                        val successMessage: String = submitResponse.successMessage ?: viewModel.resourceProvider
                                .getString(R.string.general_label_ok)
                        viewModel.sideEffectState.value =
                                NavCommand.ShowSnackBar(successMessage, NavCommand.ShowSnackBar.SnackBarStyle.Success)
                    }
                }
            }
            is Resource.Error -> {
                // Only validation errors are handled. Any other error type ends with loading off
                // and no message or side effect.
                if (result.errorType is ErrorType.InputValidation) {
                    val errorList = result.errorType.errorMessageMap
                    // Each key updates one field by copying the current value, so several keys add
                    // up: a map with EMAIL_INVALID and CITY_INVALID sets errorEmail and errorCity.
                    // Fields whose key is absent keep their previous error.
                    for (currentKey in errorList.keys) {
                        Timber.d("Handling key: $currentKey")
                        val errorMessage = errorList[currentKey]
                        when (currentKey) {
                            InputType.FIRST_NAME_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorFirstName = errorMessage)
                            InputType.LAST_NAME_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorLastName = errorMessage)
                            InputType.EMAIL_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorEmail = errorMessage)
                            InputType.TITLE_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorTitle = errorMessage)
                            InputType.ADDRESS_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorStreet = errorMessage)
                            InputType.POST_CODE_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorPostCode = errorMessage)
                            InputType.CITY_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorCity = errorMessage)
                            InputType.COUNTRY_INVALID -> viewModel.errorDataState.value =
                                    viewModel.errorDataState.value.copy(errorCountry = errorMessage)
                            else -> {
                                // A key with no matching field shows the generic error snack bar.
                                // If there are several such keys, each one rewrites the same snack
                                // bar.
                                Timber.e("Invalid error type: $currentKey")
                                viewModel.sideEffectState.value = NavCommand.ShowSnackBar(
                                        viewModel.resourceProvider.getString(R.string.general_error_label_desc),
                                        NavCommand.ShowSnackBar.SnackBarStyle.Error)
                            }
                        }
                    }
                }
                viewModel.isLoadingState.value = false
            }
        }
    }
}
