/*
 * Binds one key to a key callback, giving a no-argument click handler.
 */
package app.welnedor

private class InvokeKeyCallback(
    private val callback: (BetKeypadKey) -> Unit,
    private val key: BetKeypadKey,
) : () -> Unit {
    override fun invoke() {
        callback(key)
    }
}
