/*
 * A Double callback that discards its value and does nothing.
 */
package app.welnedor

private object IgnoreDoubleChange : (Double) -> Unit {
    override fun invoke(it: Double) {}
}
