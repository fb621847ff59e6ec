/*
 * A second string callback that ignores every value it receives.
 */
package app.ui.demo

object NoOpStringCallbackTwo : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
