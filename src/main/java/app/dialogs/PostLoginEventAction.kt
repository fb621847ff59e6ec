/*
 * Forwards a biometric check result to the login view model as a BiometricAuthChecked event.
 */
package app.dialogs

import app.event.LoginEvent
import com.belmenix.app.ui.fragments.LoginFragment

class PostLoginEventAction(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.viewModel.onEvent(LoginEvent.BiometricAuthChecked(success))
    }
}
