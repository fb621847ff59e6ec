/*
 * Sealed outcome of one authentication attempt: success, a cancellation with a code and message,
 * or a failure with a readable message.
 */
package app.biometric2

sealed class BiometricResult {
    object Success : BiometricResult() {
        override fun toString() = "Success"
    }

    /**
     * Both fields have defaults, so a bare Cancelled() carries code 10001 and an empty message.
     */
    class Cancelled(
        val errorCode: Int = 10001,
        val errorMessage: CharSequence = "",
    ) : BiometricResult() {
        override fun toString() = "Cancelled, ErrorCode: $errorCode, ErrorMessage: $errorMessage"
    }

    class Failed(
        val errorCode: Int,
        val humanReadableErrorMessage: CharSequence,
    ) : BiometricResult() {
        override fun toString() = "Failed ErrorCode: $errorCode, ErrorMessage: $humanReadableErrorMessage"
    }
}
