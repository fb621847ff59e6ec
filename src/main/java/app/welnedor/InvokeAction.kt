/*
 * Wraps a no-argument action and runs it each time it is invoked.
 */
package app.welnedor

private class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        val act = action
        act()
    }
}
