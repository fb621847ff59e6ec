/*
 * A no-argument action that does nothing when invoked.
 */
package app.welnedor

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
