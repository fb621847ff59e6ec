package app.event

import app.ui.nav.NavCommand

sealed class NavigationEvent : AppEvent() {
    data object OpenInbox : NavigationEvent()
    data object OpenUserProfile : NavigationEvent()
    data object OpenPasswordChange : NavigationEvent()
    data object OpenAccountSummary : NavigationEvent()
    data object OpenBiometricAuthSettings : NavigationEvent()

    // Accepts only a StartActivity command but stores it as a general NavCommand.
    class OpenScreen(payload: NavCommand.StartActivity) : NavigationEvent() {
        val payload: NavCommand = payload
    }

    /**
     * The class is final and its constructor protected, so only code inside it can create an
     * instance.
     */
    class OpenUnspecified protected constructor() : NavigationEvent()
}
