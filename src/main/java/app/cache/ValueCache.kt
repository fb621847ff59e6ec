package app.cache

/**
 * A cache that builds the value for a key with [compute]; [ClassValueCache.create] makes one.
 */
class ValueCache<K : Any, V : Any>(val compute: (K) -> V)
