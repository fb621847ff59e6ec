/*
 * Builds the login screen and keeps biometric availability in step with the fragment. Each
 * composition renders LoginScreen from the view model's login state and recomputes the biometric
 * result for the activity. It stores that result on the fragment for LoginAuthLaunchAction,
 * reports it to the view model and renders BiometricHandler with it. The previously stored result
 * lets the code detect a change from Unavailable to Available and then start authentication
 * without a tap.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.biometric2.BiometricHandler
import app.biometric2.BiometricHandlerResult.Available
import app.biometric2.BiometricHandlerResult.Unavailable
import app.biometric2.biometricHandlerResultLifeCycleAware
import app.dialogs.BiometricAuthCoroutine
import app.dialogs.PostLoginEventAction
import kotlinx.coroutines.launch
import ui.login.LoginScreen
import ui.loginScreenContext
import app.event.LoginEvent

/**
 * LoginFragment - Main compose content lambda
 */
class LoginFragmentContentLambda(
    private val fragment: LoginFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val loginState =
                fragment.viewModel.loginViewState.collectAsStateWithLifecycle()
        LoginScreen(
            context = loginScreenContext(fragment),
            state = loginState.value,
            modifier = Modifier.fillMaxSize(),
            onEvent = LoginEventHandler(fragment),
            onLoginWithBiometrics = LoginAuthLaunchAction(fragment),
            onLinkClicked = LoginLinkHandler(fragment),
        )

        val activity = fragment.requireActivity()
        val newState = biometricHandlerResultLifeCycleAware(activity)
        val oldState = fragment.biometricResult
        // The new result is stored before the check below, so oldState keeps the previous value
        // for the transition test while later reads see the new one.
        fragment.biometricResult = newState

        // Start authentication once biometrics turn from unavailable to available
        if (oldState is Unavailable && newState is Available &&
            fragment.viewModel.isBiometricAvailableFlow.value
        ) {
            // The automatic start uses PostLoginEventAction, while the manual button uses
            // LoginToggleHandler.
            val toggleResultHandler = PostLoginEventAction(fragment)
            // The coroutine runs in the view lifecycle scope, so the authentication coroutine is
            // cancelled when the fragment's view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                BiometricAuthCoroutine(
                    biometricAuthenticator = newState.authenticator,
                    fragment = fragment,
                    callback = toggleResultHandler
                )
            }
        }

        // This is reported on every composition, not only when the value changes, so the view
        // model can receive the same availability many times.
        val currentState = fragment.biometricResult
        fragment.viewModel
            .onEvent(
                event = LoginEvent.BiometricAvailabilityChanged(currentState is Available)
            )
        BiometricHandler(
            fragment.biometricResult
        )
    }
}
