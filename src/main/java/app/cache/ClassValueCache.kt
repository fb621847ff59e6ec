/*
 * Offers a static factory that wraps a key-to-value compute function in a ValueCache; instances of
 * the class itself carry no state.
 */
package app.cache

class ClassValueCache {
    companion object {
        // Probes whether java.lang.ClassValue is available.
        private val CLASS_VALUE_AVAILABLE = runCatching { Class.forName("java.lang.ClassValue") }
            .map { true }
            .getOrDefault(false)

        fun <K : Any, V : Any> create(compute: (K) -> V): ValueCache<K, V> = ValueCache(compute)
    }
}
