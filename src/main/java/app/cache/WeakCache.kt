package app.cache

/**
 * A cache whose per-key slots are [Entry] objects; [CacheValueFactory] builds a fresh entry for
 * each new key.
 */
class WeakCache<K : Any, V, M> {
    /**
     * One key's slot, tied to the cache that created it.
     */
    class Entry<K : Any, V, M>(val cache: WeakCache<K, V, M>)
}
