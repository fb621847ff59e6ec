/*
 * Reports the stored amount to onValueChanged, then calls onDone; if the first callback throws,
 * onDone is skipped.
 */
package app.welnedor

private class NotifyValueAction(
    private val onValueChanged: (Double) -> Unit,
    private val value: Double,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val callback = onValueChanged
        callback(value)
        onDone()
    }
}
