package app.biometric2

/**
 * Whether biometric authentication can be used on this device right now.
 */
sealed class BiometricHandlerResult {
    /** Nothing checked. */
    object Idle : BiometricHandlerResult()

    /** The check is running. */
    object Loading : BiometricHandlerResult()

    /** An enrolled biometric can be used through [authenticator]. */
    class Available(val authenticator: BiometricAuthenticator) : BiometricHandlerResult()

    /** Biometrics can't be used, for [reason]. */
    class Unavailable(val reason: Reason) : BiometricHandlerResult() {
        enum class Reason {
            /** The hardware is there but nothing is enrolled. */
            NONE_ENROLLED,

            /** No usable hardware, or it is unavailable. */
            CANNOT_USED,
        }
    }
}
