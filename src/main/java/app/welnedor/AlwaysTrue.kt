/*
 * A Boolean mapping that ignores its input and always yields true.
 */
package app.welnedor

internal object AlwaysTrue : (Boolean) -> Boolean {
    override fun invoke(current: Boolean): Boolean = true
}
