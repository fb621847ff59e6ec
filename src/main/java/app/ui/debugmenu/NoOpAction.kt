/*
 * A zero-argument callback that does nothing, for screens that need an action.
 */
package app.ui.debugmenu

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
