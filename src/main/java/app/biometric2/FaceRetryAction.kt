/*
 * Wraps a handler as a plain callback that sends RetryEvent when invoked.
 */
package app.biometric2

import com.belmenix.app.utils.biometric.handler.BiometricHandler

class FaceRetryAction(
    private val handler: BiometricHandler
) : () -> Unit {
    override operator fun invoke() {
        handler.onEvent(BiometricHandler.Event.RetryEvent)
    }
}
