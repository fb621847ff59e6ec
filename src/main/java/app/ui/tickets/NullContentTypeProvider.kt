/*
 * Content-type selector returning null for every item, giving all rows one type.
 */
package app.ui.tickets

internal object NullContentTypeProvider : (Any?) ->  (Any?) {
    override fun invoke(items: Any?): (Any?) {
        return null
    }

}
