/*
 * Collects password-change form input in the view model and submits it on save. Field events write
 * their raw value into the matching view-model field. Save reads the four fields, trims the
 * passwords and launches the submit coroutine in the view model's scope. SideEffectTriggered
 * clears the side effect.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import app.event.SaveEvent
import app.event.SideEffectTriggered
import app.exceptions.UnhandledEventException
import app.viewmodels.submitPasswordChangeCoroutine
import app.event.AppEvent as ComposeViewEvent
import kotlinx.coroutines.launch

/**
 * Field events only store the raw input. Save is the only event that submits anything.
 */
internal class PasswordChangeEventHandler(private val activity: PasswordChangeActivity) : (ComposeViewEvent) -> Unit {
    override fun invoke(event: ComposeViewEvent) {
        val viewModel = activity.viewModel.value
        when (event) {
            is SaveEvent.Save -> {
                // Trimming happens only here, so stored fields keep the user's spaces while the
                // submitted values drop them, and a password made only of spaces counts as blank.
                val currentPassword = viewModel.password.value.trim()
                val newPassword = viewModel.newPassword.value.trim()
                val newPasswordConfirmation = viewModel.newPasswordConfirmation.value.trim()
                val dateOfBirth = viewModel.dateOfBirth.value
                // A missing birth date or any blank password makes Save a silent no-op: nothing is
                // launched and this handler shows no error.
                if (dateOfBirth == null || currentPassword.isBlank() || newPassword.isBlank() || newPasswordConfirmation.isBlank()) return
                viewModel.viewModelScope.launch {
                    submitPasswordChangeCoroutine(viewModel, dateOfBirth, currentPassword, newPassword, newPasswordConfirmation)
                }
            }
            is SaveEvent.PasswordEntered -> {
                viewModel.password.value = event.password
            }

            is SaveEvent.PasswordVerified -> {
                viewModel.newPassword.value = event.password
            }

            is SaveEvent.DataSubmitted -> {
                viewModel.dateOfBirth.value = event.data
            }

            is SaveEvent.PasswordConfirmed-> {
                viewModel.newPasswordConfirmation.value = event.password
            }

            is SideEffectTriggered -> {
                viewModel.sideEffect.value = null
            }

            else -> throw UnhandledEventException(event)
        }
    }
}
