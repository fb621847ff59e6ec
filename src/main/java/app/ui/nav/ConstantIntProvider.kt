/*
 * Wraps a fixed Int as a function returning it on each call.
 */
package app.ui.nav

class ConstantIntProvider(
    private val value: Int
) : Function0<Int> {
    override fun invoke(): Int {
        return value
    }
}
