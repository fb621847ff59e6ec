/*
 * Looks up items by index and applies mapper to the result; an out-of-range index throws.
 */
package app.welnedor

private class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
