/*
 * A shared String handler that ignores every string it is given.
 */
package app.ui.compose

object StringHandler : (String) -> Unit {
    override fun invoke(it: String) {
        // noop
    }
}
