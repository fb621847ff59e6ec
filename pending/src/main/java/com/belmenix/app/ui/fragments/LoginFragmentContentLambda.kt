package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.biometric2.BiometricHandler
import app.biometric2.BiometricHandlerResult.Available
import app.biometric2.BiometricHandlerResult.Unavailable
import biometric.rememberBiometricState
import app.dialogs.BiometricAuthCoroutine
import biometriclogin.BiometricResultHandler
import kotlinx.coroutines.launch
import ui.login.LoginScreen
import ui.loginScreenContext
import app.event.LoginEvent

/**
 * LoginFragment - Main compose content lambda
 */
class LoginFragmentContentLambda(
    private val fragment: LoginFragment
) : (Composer, Int) -> Unit {
    /**
     * Rebuilt on each recomposition. Reads and overwrites fragment.biometricResult, so the
     * fragment keeps the previous state between passes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when no input changed and the composer allows skipping. The state
        // below is then left as it was.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val loginState =
                    fragment.getViewModel().loginViewState.collectAsStateWithLifecycle()
            LoginScreen(
                context = loginScreenContext(fragment),
                state = loginState.value,
                modifier = Modifier.fillMaxSize(),
                onEvent = LoginEventHandler(fragment),
                onLoginWithBiometrics = LoginAuthLaunchAction(fragment),
                onLinkClicked = LoginLinkHandler(fragment),
                composer,
                0x1c8,
                0x0
            )

            // requireActivity throws if the fragment is not attached.
            val activity = fragment.requireActivity()
            val newState = activity.rememberBiometricState()
            val oldState = fragment.biometricResult
            // The old value must be read before this write, or the transition check below never
            // fires.
            fragment.biometricResult = newState

            // Start authentication once biometrics turn from unavailable to available
            if (oldState is Unavailable && newState is Available &&
                fragment.getViewModel().isBiometricAvailableFlow.value
            ) {
                // The automatic start uses BiometricResultHandler, while the manual button uses
                // LoginToggleHandler.
                val toggleResultHandler = BiometricResultHandler(fragment)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    BiometricAuthCoroutine(
                        biometricAuthenticator = newState.authenticator,
                        fragment = fragment,
                        onResult = toggleResultHandler
                    ).run()
                }
            }

            // Sent on every recomposition, not only when availability changes. The view model may
            // receive the same value repeatedly.
            val currentState = fragment.biometricResult
            fragment.getViewModel()
                .onEvent(
                    event = LoginEvent.BiometricAvailabilityChanged(currentState is Available)
                )
            BiometricHandler(
                fragment.biometricResult,
                composer,
                0
            )
        }
    }
}
