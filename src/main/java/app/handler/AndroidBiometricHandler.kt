package app.handler

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.biometric2.BiometricAuthenticator
import app.biometric2.BiometricResult
import app.biometric2.BiometricUIModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Authenticates with the device's own biometrics through the system [BiometricPrompt] shown over
 * [activity]. [biometricManager] tells whether that is possible right now.
 */
class AndroidBiometricHandler(private val activity: FragmentActivity) : BiometricAuthenticator {

    val biometricManager: BiometricManager = BiometricManager.from(activity)

    /**
     * Shows the prompt and suspends until it ends: a recognised biometric gives Success, the user
     * closing the prompt gives Cancelled, any other error Failed with the system's message. A
     * single unrecognised attempt keeps the prompt open.
     */
    override suspend fun authenticate(biometricModel: BiometricUIModel): BiometricResult =
        suspendCancellableCoroutine { continuation ->
            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    if (continuation.isActive) continuation.resume(BiometricResult.Success)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    val result = when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED,
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                        BiometricPrompt.ERROR_CANCELED -> BiometricResult.Cancelled(errorCode, errString)
                        else -> BiometricResult.Failed(errorCode, errString)
                    }
                    if (continuation.isActive) continuation.resume(result)
                }
            })
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(biometricModel.title)
                .setDescription(biometricModel.description)
                .setNegativeButtonText(activity.getString(android.R.string.cancel))
                .build()
            continuation.invokeOnCancellation { prompt.cancelAuthentication() }
            prompt.authenticate(promptInfo)
        }
}
