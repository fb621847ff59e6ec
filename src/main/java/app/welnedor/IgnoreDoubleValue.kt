/*
 * A Double callback that accepts a value and returns with no effect.
 */
package app.welnedor

private object IgnoreDoubleValue : (Double) -> Unit {
    override fun invoke(value: Double) {}
}
