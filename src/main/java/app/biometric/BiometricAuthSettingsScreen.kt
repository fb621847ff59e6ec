/*
 * Builds the biometric settings screen: a session bar, an info message chosen from the handler
 * result, and a row with a label and a switch. User actions leave the screen only as AppEvents
 * through onViewEvent. Turning the switch on starts BiometricSwitchEffect in a coroutine, and that
 * coroutine reports its outcome through the same callbacks. The switch shows
 * state.useBiometricAuth, so it only moves after whoever handles the events updates that state.
 */
package app.biometric

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.biometric2.BiometricAuthenticator
import app.biometric2.BiometricHandler
import app.biometric2.BiometricHandlerResult
import app.ui.components.NoteButton
import app.ui.components.SessionBar
import app.ui.components.UserDataInfo
import app.ui.dialog.BaseScreen
import app.event.AppEvent
import app.event.BiometricAction
import gr.belmenix.app.R
import kotlinx.coroutines.launch
import app.theme.CompactSpacing
import app.util2.AppHelper
import app.viewmodels.BiometricAuthSettingsViewModel

/**
 * Only an Available handlerResult passes an authenticator down to the switch, so in every other state
 * the switch is shown but cannot be used.
 */
@Composable
fun BiometricAuthSettingsScreen(
	modifier: Modifier = Modifier,
	state: BiometricAuthSettingsViewModel.BiometricAuthState,
	handlerResult: BiometricHandlerResult,
	onViewEvent: (AppEvent) -> Unit
) {
	BiometricHandler(handlerResult)
	Column(
		modifier = modifier
			.fillMaxSize()
	) {
		// The context is read during composition so the click lambda can use it. If it is not an
		// Activity, the safe cast gives null and the click does nothing.
		val context = LocalContext.current
		SessionBar(
			state.session,
			title = AppHelper.getStringResource(R.string.biometry_label_biometric_id),
			onClick = {
				// Leaving the screen closes the hosting activity
				(context as? Activity)?.finish()
			}
		)
		BaseScreen(
			onViewEvent = onViewEvent,
			navCommand = state.sideEffect
		) {

			// The same label is the session bar title and the format argument for the info and
			// switch texts.
			val biometricLabel = AppHelper.getStringResource(R.string.biometry_label_biometric_id)

			Column(
				modifier = Modifier
					.fillMaxSize()
			) {

				// An Unavailable reason whose ordinal is neither 0 nor 1 shows no info message. The
				// switch row below is shown in every state.
				when(handlerResult){
					// Idle and Loading show the same generic info as Available, so the message
					// stays the same while the check runs.
					BiometricHandlerResult.Idle, BiometricHandlerResult.Loading, is BiometricHandlerResult.Available -> {
						UserDataInfo(
							message = AppHelper.getFormattedString(R.string.biometry_info_label_text, biometricLabel)
						)
					}

					is BiometricHandlerResult.Unavailable -> {
						// reason ordinal 0: nothing enrolled, 1: not usable on this device
						when(handlerResult.reason.ordinal) {
							// This is the only state whose info carries a button, which sends
							// GotoSystemSettings.
							0 -> {
								UserDataInfo(
									message = AppHelper.getStringResource(R.string.biometry_info_no_biometric_enrolled),
									note = NoteButton(
										text = AppHelper.getStringResource(R.string.biometry_info_no_biometric_enrolled_goto_settings),
										enabled = true,
										onClick = {
											onViewEvent(BiometricAction.GotoSystemSettings)
										}
									)
								)
							}

							1 -> {
								UserDataInfo(
									message = AppHelper.getStringResource(R.string.biometry_info_biometric_cannot_used_on_device),
								)
							}
						}
					}
				}
					Row(
						modifier = Modifier.fillMaxWidth().padding(top = CompactSpacing.itemSpacing).padding(horizontal = CompactSpacing.screenHorizontalPadding),
						verticalAlignment = Alignment.CenterVertically
					) {

						// Label and switch always get equal weights (1:1 or 0.5:0.5), so they
						// split the row evenly in every state.
						val isAuthenticatorAvailable = handlerResult is BiometricHandlerResult.Available
						Text(
							modifier = Modifier.weight(if(isAuthenticatorAvailable) 1f else .5f),
							text = AppHelper.getFormattedString(R.string.biometry_label_activate_biometry, biometricLabel)
						)
						// The error callback turns the CharSequence into a String before it goes
						// into the event.
						BiometricSwitch(
							modifier = Modifier.weight(if(isAuthenticatorAvailable) 1f else .5f),
							checked = state.useBiometricAuth,
							authenticator = (handlerResult as? BiometricHandlerResult.Available)?.authenticator,
							onSwitchEvent = {
								onViewEvent(BiometricAction.UseBiometricAuth(it))
							},
							displayBiometricErrorMessage = {
								onViewEvent(BiometricAction.DisplayBiometricError(it.toString()))
							}
						)
					}
			}
		}
	}
}

/**
 * This is a controlled switch. Turning it off emits false at once with no prompt. Turning it on
 * emits nothing until the prompt result arrives, and then emits true or false. It is enabled only
 * when an authenticator is given.
 */
@Composable
fun BiometricSwitch(
	modifier: Modifier = Modifier,
	checked: Boolean,
	authenticator: BiometricAuthenticator? = null,
	onSwitchEvent: (Boolean) -> Unit,
	displayBiometricErrorMessage: (CharSequence) -> Unit
) {
	val context = LocalContext.current
	// The scope is tied to this composition, so a prompt coroutine still running when the switch
	// leaves composition is cancelled.
	val scope = rememberCoroutineScope()
	Switch(
		checked = checked,
		onCheckedChange = {
			if (it) {
				// Switching on requires a successful biometric prompt first
				scope.launch {
					BiometricSwitchEffect(authenticator, context, onSwitchEvent, displayBiometricErrorMessage)
				}
			} else {
				onSwitchEvent(false)
			}
		},
		modifier = modifier,
		enabled = authenticator != null
	)
}
