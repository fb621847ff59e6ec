/*
 * Singleton () -> Unit whose invoke has an empty body.
 */
package app.ui.components

object UnitAction : () -> Unit {

    override fun invoke() {
    }

}
