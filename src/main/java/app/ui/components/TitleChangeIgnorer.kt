/*
 * Singleton (String) -> Unit with an empty body, a separate object from SearchChangeIgnorer.
 */
package app.ui.components

object TitleChangeIgnorer : (String) -> Unit {

    override fun invoke(it: String) {
    }

}
