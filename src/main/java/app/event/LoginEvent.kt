package app.event

/**
 * Each setter carries one value. Clicks and LoginRequested are payload-free data objects.
 */
sealed class LoginEvent : AppEvent() {
    data class BiometricAuthChecked(val success: Boolean) : LoginEvent()
    data class PasswordChanged(val password: String) : LoginEvent()
    data class StayLoggedInChanged(val stayLoggedIn: Boolean) : LoginEvent()
    data class UseBiometricChanged(val useBiometric: Boolean) : LoginEvent()
    data class BiometricAvailabilityChanged(val available: Boolean) : LoginEvent()
    data class UsernameChanged(val username: String) : LoginEvent()

    data object ForgotCredentialsClicked : LoginEvent()
    data object RegistrationClicked : LoginEvent()
    /**
     * LoginRequested carries no credentials itself.
     */
    data object LoginRequested : LoginEvent()
}
