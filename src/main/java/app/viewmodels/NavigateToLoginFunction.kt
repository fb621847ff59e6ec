/*
 * Asks the live-bet screen to open login by replacing its pending side effect.
 */
package app.viewmodels

import android.os.Bundle
import app.event.SideEffectTriggered
import app.ui.nav.NavCommand
import gr.belmenix.app.R
import kotlinx.coroutines.flow.update

class NavigateToLoginFunction(private val viewModel: LiveBetViewModel) {
    operator fun invoke() {
        // update overwrites any command still pending with this one, which carries an empty
        // bundle.
        viewModel.sideEffect.update {
            NavCommand.NavigateToDestination(
                R.id.loginFragment,
                Bundle(),
                SideEffectTriggered
            )
        }
    }
}
