package app.cache.key

import app.imagerequest.ImageLoadContext

/**
 * Builds the string that identifies a value of type T in the cache.
 */
fun interface CacheKeyFactory<T : Any> {
    fun buildKey(value: T, context: ImageLoadContext): String
}
