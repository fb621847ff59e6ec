/*
 * Singleton (String) -> Unit whose invoke discards its argument and does nothing.
 */
package app.ui.components

object SearchChangeIgnorer : (String) -> Unit {

    override fun invoke(it: String) {
    }

}
