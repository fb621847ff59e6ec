/*
 * Draws the log-in form from a read-only LoginScreenState and turns each user action into an
 * AppEvent for onEvent, except switching biometric log-in on, which calls onLoginWithBiometrics.
 * The fields keep no text of their own: they show what the state holds and change only once the
 * handler updates it and the screen recomposes. Two effects keyed on state values react to
 * authentication and to a pending command, while BaseScreen frames the form.
 */
package ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.event.AppEvent
import app.event.LoginEvent
import app.ui.dialog.BaseScreen
import app.ui.nav.NavCommand
import app.viewmodels.LoginViewModel.LoginScreenState
import gr.belmenix.app.R

/**
 * The log-in form. Web pages the view model asks for open through [onLinkClicked]; the other
 * commands run in BaseScreen. Once the session is authenticated the user goes back through
 * [context] to where the log-in was asked for.
 */
@Composable
fun LoginScreen(
    context: NavController,
    state: LoginScreenState,
    modifier: Modifier = Modifier,
    onEvent: (AppEvent) -> Unit,
    onLoginWithBiometrics: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    // Keyed on the flag, so the back-stack pop runs once when it turns true (or at first
    // composition if it already is), not on each recomposition.
    LaunchedEffect(state.session.isAuthenticated) {
        if (state.session.isAuthenticated) {
            context.popBackStack()
        }
    }
    // Reruns only when the command changes; after the page is opened, finishEvent is sent back so
    // the handler learns the command was carried out.
    LaunchedEffect(state.sideEffect) {
        val command = state.sideEffect
        if (command is NavCommand.OpenUrl) {
            onLinkClicked(command.url)
            onEvent(command.finishEvent)
        }
    }

    BaseScreen(
        onViewEvent = onEvent,
        modifier = modifier,
        navCommand = state.sideEffect,
        errorData = state.errorData,
        showLoading = state.isLoading,
    ) {
        // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls
        // with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each keystroke is sent as an event and shows up only once state.username holds it.
            OutlinedTextField(
                value = state.username,
                onValueChange = { onEvent(LoginEvent.UsernameChanged(it)) },
                label = { Text(stringResource(R.string.login_placeholder_username)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The transformation only masks what is drawn; state.password and the change events
            // carry the plain text.
            OutlinedTextField(
                value = state.password,
                onValueChange = { onEvent(LoginEvent.PasswordChanged(it)) },
                label = { Text(stringResource(R.string.login_placeholder_password)) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                modifier = Modifier.fillMaxWidth(),
            )
            LoginSwitchRow(
                text = stringResource(R.string.login_label_stay_logged_in),
                checked = state.stayLoggedIn,
                onCheckedChange = { onEvent(LoginEvent.StayLoggedInChanged(it)) },
            )
            // Switching biometric log-in on asks for the biometric first; switching it off doesn't.
            if (state.isBiometricAvailable) {
                // The biometric name is passed as the format argument of the activation label.
                LoginSwitchRow(
                    text = stringResource(
                        R.string.biometry_label_activate_biometry,
                        stringResource(R.string.biometry_label_biometric_id)
                    ),
                    checked = state.useBiometric,
                    onCheckedChange = { if (it) onLoginWithBiometrics() else onEvent(LoginEvent.UseBiometricChanged(false)) },
                )
            }
            // LoginRequested carries no credentials: the typed values reached the handler only
            // through the change events above.
            Button(
                onClick = { onEvent(LoginEvent.LoginRequested) },
                enabled = state.loginButtonEnabled,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.nav_bar_login))
            }
            // Sends an event only; the screen does not navigate here itself.
            TextButton(onClick = { onEvent(LoginEvent.ForgotCredentialsClicked) }) {
                Text(stringResource(R.string.login_button_forgot_credentials))
            }
            Text(stringResource(R.string.home_info_view_register_label_text))
            TextButton(onClick = { onEvent(LoginEvent.RegistrationClicked) }) {
                Text(stringResource(R.string.home_info_view_register_button_text))
            }
        }
    }
}
