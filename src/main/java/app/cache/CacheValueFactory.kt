/*
 * Supplies a fresh WeakCache.Entry bound to the given cache on every invocation.
 */
package app.cache

class CacheValueFactory<K : Any, V : Any>(
    private val cache: WeakCache<K, V?, Any>,
) : () -> WeakCache.Entry<K, V?, Any> {
    override fun invoke(): WeakCache.Entry<K, V?, Any> =
        WeakCache.Entry(cache)
}
