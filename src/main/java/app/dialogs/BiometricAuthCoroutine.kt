/*
 * Runs one biometric prompt titled from string resources and reports the outcome as a boolean:
 * true only for success, and false for failure or cancellation. A failure also shows its error
 * message as a short toast.
 */
package app.dialogs

import android.widget.Toast
import app.biometric2.BiometricAuthenticator
import app.biometric2.BiometricResult
import app.biometric2.BiometricUIModel
import com.belmenix.app.ui.fragments.LoginFragment
import gr.belmenix.app.R

suspend fun BiometricAuthCoroutine(
    biometricAuthenticator: BiometricAuthenticator,
    fragment: LoginFragment,
    callback: (Boolean) -> Unit
) {
    val uiModel = BiometricUIModel(
        title = fragment.getString(R.string.biometry_label_biometric_id),
        description = fragment.getString(R.string.biometry_label_identify_biometric),
    )
    when (val result = biometricAuthenticator.authenticate(uiModel)) {
        is BiometricResult.Failed -> {
            // The callback fires before the toast is shown, and requireContext throws if the
            // fragment is no longer attached.
            callback.invoke(false)
            Toast.makeText(
                fragment.requireContext(),
                result.humanReadableErrorMessage,
                Toast.LENGTH_SHORT
            )
                .show()
        }
        BiometricResult.Success -> callback.invoke(true)
        is BiometricResult.Cancelled -> callback.invoke(false)
    }
}
