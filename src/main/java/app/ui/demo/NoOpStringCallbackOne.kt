/*
 * A string callback that ignores every value passed to it.
 */
package app.ui.demo

object NoOpStringCallbackOne : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
