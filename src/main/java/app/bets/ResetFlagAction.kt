/*
 * Callback that sets the given Compose Boolean state to false each time it is invoked.
 */
package app.bets

import androidx.compose.runtime.MutableState

class ResetFlagAction(
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
    }
}
