/*
 * Maps any value, including null, to null.
 */
package app.welnedor

private object NullMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
