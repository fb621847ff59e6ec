/*
 * Maps a list index to its item's content type through the selector.
 */
package app.ui.tickets

internal class IndexedContentTypeMapper constructor(
    private val items: List<Any>,
    private val contentTypeSelector: (Any?) -> Any?
) : (Int) -> Any?{
    override fun invoke(i: Int): Any? {
        return contentTypeSelector(items[i])
    }

}
