/*
 * When invoked with no arguments, it sends the repository a command that navigates to the login
 * destination with an empty argument bundle.
 */
package app.home.state

import androidx.core.os.bundleOf
import app.ui.nav.NavCommand
import app.event.SideEffectTriggered
import gr.belmenix.app.R

/**
 * Named function type for navigate-to-login callback.
 */
class NavigateToLoginFunction(private val repository: HomeStateRepositoryImpl) : () -> Unit {

    override fun invoke() {
        // Each call builds a new command with its own empty Bundle.
        repository.navigate(
            NavCommand.NavigateToDestination(
                destinationId = R.id.loginFragment,
                args = bundleOf(),
                finishEvent = SideEffectTriggered,
            ),
        )
    }
}
