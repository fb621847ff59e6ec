/*
 * Runs one biometric prompt and maps its result to the callbacks. Success reports true. Failure
 * reports false and then the error message. Cancellation reports only false. A null authenticator
 * returns before any prompt, so no callback runs.
 */
package app.biometric

import android.content.Context
import app.biometric2.BiometricAuthenticator
import app.biometric2.BiometricResult
import app.biometric2.BiometricUIModel
import gr.belmenix.app.R

internal suspend fun BiometricSwitchEffect(
	authenticator: BiometricAuthenticator?,
	context:  Context,
	onSwitchChanged: (Boolean) -> Unit,
	onErrorMessage: (CharSequence) -> Unit
){
	authenticator ?: return

	val title = context.getString(R.string.biometry_label_biometric_id)
	val subtitle = context.getString(R.string.biometry_label_identify_biometric)
	val uiModel = BiometricUIModel(title = title, description = subtitle)
	val result = authenticator.authenticate(uiModel)

	when(result){
		BiometricResult.Success -> {
			onSwitchChanged(true)
		}
		is BiometricResult.Failed -> {
			onSwitchChanged(false)
			onErrorMessage(result.humanReadableErrorMessage)
		}
		is BiometricResult.Cancelled -> {
			onSwitchChanged(false)
		}
	}
}
