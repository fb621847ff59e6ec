/*
 * Draws the splash screen and turns one-shot side effects from the splash view model into
 * navigation, snackbars and a biometric prompt. SplashScreen watches state.sideEffect in a
 * LaunchedEffect, acts on it, and reports back through onViewEvent with Dismiss, Retry or Start.
 * It then composes BiometricHandler and SplashContent. SplashContent lays out the logo, the
 * version text and an optional host-settings button, and hosts the snackbar state that
 * SplashScreen fills.
 */
package td

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import gr.belmenix.app.R
import app.biometric2.BiometricHandlerResult
import app.biometric2.BiometricResult
import app.biometric2.BiometricUIModel
import app.biometric2.BiometricHandler
import app.viewmodels.SplashViewModel.Action
import app.viewmodels.SplashViewModel.SideEffect
import app.viewmodels.SplashViewModel.State
import app.viewmodels.SplashViewModel.ViewState
import app.theme.BackgroundColor
import app.theme.ButtonColor

@Composable
fun SplashScreen(state: State, onViewEvent: (Action) -> Unit, handlerResult: BiometricHandlerResult, activityInteractor: ActivityInteractor, displayBiometricErrorMessage: (CharSequence) -> Unit) {
    val snackBarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // The block is keyed on the effect. A new effect value cancels any block still running, such
    // as one waiting on a snackbar, and starts again, while an equal value arriving again does not
    // restart it.
    LaunchedEffect(state.sideEffect) {
        when (val effect = state.sideEffect) {
            SideEffect.NavigateHome -> {
                activityInteractor.navigateHome()
                // Dismiss is sent only after navigateHome has been called, so the effect is
                // reported handled once navigation has been asked for.
                onViewEvent(Action.Dismiss)
            }

            is SideEffect.ShowMessage -> {
                val message = (effect as SideEffect.ShowMessage).getString(context)
                // showSnackbar suspends until the snackbar is dismissed or times out, so Dismiss
                // is sent only after the message has gone.
                snackBarHostState.showSnackbar(message)
                onViewEvent(Action.Dismiss)
            }

            // Authenticates with biometrics when a handler is available
            SideEffect.ForceUpdate -> (handlerResult as? BiometricHandlerResult.Available)?.let {
                val title = context.getString(R.string.biometry_label_biometric_id)
                val description = context.getString(R.string.biometry_label_identify_biometric)
                // Without an Available handler no prompt appears and Start is sent at once.
                when (val result = it.authenticator.authenticate(BiometricUIModel(title = title, description = description))) {
                    // A successful authentication sends Retry, while Cancelled and Failed both
                    // fall back to Start.
                    BiometricResult.Success -> onViewEvent(Action.Retry)
                    is BiometricResult.Cancelled,
                    is BiometricResult.Failed -> onViewEvent(Action.Start).also { (result as? BiometricResult.Failed)?.let { failed -> displayBiometricErrorMessage(failed.humanReadableErrorMessage) } }
                }
            } ?: onViewEvent(Action.Start)

            // Idle sends no action, so the block ends at once.
            SideEffect.Idle -> Unit
        }
    }

    BiometricHandler(handlerResult)
    SplashContent(viewState = state.viewState, snackBarHostState = snackBarHostState, activityInteractor = activityInteractor)
}

@Composable
fun SplashContent(viewState: ViewState, snackBarHostState: SnackbarHostState, activityInteractor: ActivityInteractor) {
    // The snackbar host shares snackBarHostState with SplashScreen, so messages shown there appear
    // in this Scaffold.
    Scaffold(modifier = Modifier.fillMaxSize(), snackbarHost = { SnackbarHost(snackBarHostState) }) { paddingValues ->
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .padding(paddingValues)
        ) {
            // All three references are created even when the host-settings button is hidden.
            val (logo, versionText, hostSettingsButton) = createRefs()

            Image(
                painter = painterResource(R.drawable.ic_belmenix_logo),
                contentDescription = "Logo",
                modifier = Modifier.constrainAs(logo) {
                    centerTo(parent)
                },
            )

            // The button appears only when the view state allows it, and then it sits 8dp above
            // the version text.
            if (viewState.showDebugSettingButton) {
                Button(
                    onClick = { activityInteractor.openHostSettings() },
                    modifier = Modifier.constrainAs(hostSettingsButton) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(versionText.top, 8.dp)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = ButtonColor),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 8.dp),
                ) {
                    Text(stringResource(R.string.menu_item_host_settings_title), modifier = Modifier.padding(8.dp))
                }
            }

            Text(
                text = viewState.versionText,
                modifier = Modifier.constrainAs(versionText) {
                    centerHorizontallyTo(parent)
                    // The version text is the bottom anchor, 16dp above the parent's bottom, and
                    // the button is linked above it.
                    bottom.linkTo(parent.bottom, 16.dp)
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
