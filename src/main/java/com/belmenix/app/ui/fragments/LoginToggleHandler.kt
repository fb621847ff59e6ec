/*
 * Wraps the biometric switch value in UseBiometricChanged and sends it to the login view model.
 */
package com.belmenix.app.ui.fragments

import app.event.LoginEvent

internal class LoginToggleHandler(
    private val fragment: LoginFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewModel.onEvent(LoginEvent.UseBiometricChanged(value))
    }
}
