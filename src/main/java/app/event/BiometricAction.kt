/*
 * Biometric events: show an error message, open the system settings, or turn biometric sign-in on
 * or off.
 */
package app.event

sealed class BiometricAction : AppEvent() {

    data class DisplayBiometricError(val message: String) : BiometricAction()

    data object GotoSystemSettings : BiometricAction() {
        override fun toString(): String = "GotoSystemSettings"
    }

    data class UseBiometricAuth(val use: Boolean) : BiometricAction()
}
