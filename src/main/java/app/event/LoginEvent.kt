package app.event

/**
 * Each setter carries one value. Clicks and LoginUser are payload-free data objects.
 */
sealed class LoginEvent : AppEvent() {
    data class OnBiometricAuthCheckResult(val success: Boolean) : LoginEvent()
    data class OnPasswordChanged(val password: String) : LoginEvent()
    data class OnStayLoggedInChanged(val stayLoggedIn: Boolean) : LoginEvent()
    data class OnUseBiometricChanged(val useBiometric: Boolean) : LoginEvent()
    data class OnUserBiometricAvailabilityChanged(val available: Boolean) : LoginEvent()
    data class OnUsernameChanged(val username: String) : LoginEvent()

    data object OnForgotCredentialsClicked : LoginEvent()
    data object OnRegistrationClicked : LoginEvent()
    /**
     * LoginUser carries no credentials itself.
     */
    data object LoginUser : LoginEvent()
}
