/*
 * Runs biometric login when the user taps the biometric button. It reads the fragment's
 * biometricResult, which the login content lambda refreshes on each composition. Only when that
 * result is Available does it launch BiometricAuthCoroutine in the view lifecycle scope, with
 * LoginToggleHandler as the callback; otherwise the tap does nothing.
 */
package com.belmenix.app.ui.fragments

import androidx.lifecycle.lifecycleScope
import app.biometric2.BiometricHandlerResult.Available
import app.dialogs.BiometricAuthCoroutine
import kotlinx.coroutines.launch

/**
 * Starts biometric authentication when the biometric state is available.
 */
class LoginAuthLaunchAction(
    private val fragment: LoginFragment
) : () -> Unit {
    override fun invoke() {
        fragment.biometricResult.let { result ->
            if (result is Available) {
                val toggleResultHandler = LoginToggleHandler(fragment)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    BiometricAuthCoroutine(
                        biometricAuthenticator = result.authenticator,
                        fragment = fragment,
                        callback = toggleResultHandler
                    )
                }
            }
        }
    }
}
