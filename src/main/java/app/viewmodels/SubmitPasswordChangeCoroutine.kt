/*
 * Sends a password change through ProfileRepository.updateProfile and routes the Resource result
 * back into PasswordChangeViewModel's flows. On success, the returned data becomes a snackbar
 * through sideEffect. Input-validation errors become per-field messages in
 * changePasswordErrorState, and every other error becomes ErrorData through the view model's error
 * factory.
 */
package app.viewmodels

import app.logging.AppLog
import app.ui.nav.NavCommand
import app.util.ProfileField
import com.belmenix.app.entities.domain.base.ErrorType
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R
import kotlinx.coroutines.flow.update

suspend fun submitPasswordChangeCoroutine(
    viewModel: PasswordChangeViewModel,
    dateOfBirth: org.joda.time.DateTime,
    password: String,
    newPassword: String,
    newPasswordConfirmation: String
) {
    val changePasswordResult = viewModel.userService.updateProfile(
        dateOfBirth,
        password,
        newPassword,
        newPasswordConfirmation
    )
    AppLog.info("Result: $changePasswordResult")

    when (changePasswordResult) {
        is Resource.Success -> {
            viewModel.sideEffect.update {
                // The success payload is cast to String, so any other data type throws
                // ClassCastException here.
                NavCommand.ShowSnackBar(
                    changePasswordResult.data as String
                )
            }
        }

        is Resource.Error -> {
            val errorType = changePasswordResult.errorType
            if (errorType is ErrorType.InputValidation) {
                val keySet = errorType.errorMessageMap.keys
                // Starts from an empty error object, so messages from an earlier attempt are
                // replaced, not merged.
                var newErrorState = PasswordChangeViewModel.PasswordChangeErrorData()
                keySet.forEach { key ->
                    AppLog.info("Handling key: $key")
                    val value = errorType.errorMessageMap[key]
                    when (key) {
                        ProfileField.CUR_PASSWORD -> {
                            newErrorState = newErrorState.copy(errorPassword = value)
                        }

                        ProfileField.NEW_PASSWORD_CONFIRM -> {
                            newErrorState = newErrorState.copy(errorPasswordNewConfirmation = value)
                        }

                        ProfileField.NEW_PASSWORD -> {
                            newErrorState = newErrorState.copy(errorPasswordNew = value)
                        }

                        // Day, month and year share one message field; when several are present,
                        // the one visited last in the map's key order wins.
                        ProfileField.BIRTH_DATE,
                        ProfileField.BIRTH_MONTH,
                        ProfileField.BIRTH_YEAR -> {
                            newErrorState = newErrorState.copy(errorDateOfBirth = value)
                        }

                        else -> {
                            // Unrecognised keys go to a snackbar instead, using the general error
                            // string when the map value is null; with two such keys only the last
                            // command remains, since update replaces the value.
                            viewModel.sideEffect.update {
                                NavCommand.ShowSnackBar(
                                    value
                                        ?: viewModel.passwordService.getString(
                                            R.string.general_error_label_desc
                                        )
                                )
                            }
                            AppLog.warn("Invalid error type: $key")
                        }
                    }
                }
                // Published once after the loop, so the screen sees one change for all keys.
                viewModel.changePasswordErrorState.update { newErrorState }
            } else {
                viewModel.errorData.update { viewModel.errorMapper.create(changePasswordResult) }
            }
        }
    }
}
