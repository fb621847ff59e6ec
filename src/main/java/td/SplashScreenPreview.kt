/*
 * Renders the splash screen in the IDE preview with the debug button shown, a two-line version
 * text and an Idle biometric handler. Every callback does nothing, so no navigation, message or
 * view-model action can happen.
 */
package td

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.Composable
import app.viewmodels.SplashViewModel
import app.biometric2.BiometricHandlerResult

@Preview
@Composable
fun SplashScreenPreview() {
    SplashScreen(
        state = SplashViewModel.State(
            viewState = SplashViewModel.ViewState(
                versionText = "App Version: 2.2.1\nBaseURL: https://appapi.example/",
                showDebugSettingButton = true,
            ),
        ),
        onViewEvent = {},
        handlerResult = BiometricHandlerResult.Idle,
        activityInteractor = object : ActivityInteractor {
            override fun openHostSettings() {}
            override fun navigateHome() {}
        },
        displayBiometricErrorMessage = {},
    )
}
