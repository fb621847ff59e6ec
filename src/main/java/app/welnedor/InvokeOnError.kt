/*
 * A completion handler that runs its action whatever the cause, including null for normal
 * completion.
 */
package app.welnedor

internal class InvokeOnError(private val action: () -> Unit) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val act = action
        act()
    }
}
