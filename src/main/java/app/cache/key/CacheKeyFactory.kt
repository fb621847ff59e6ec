/*
 * Maps a value and its Coil request options to a cache-key string.
 */
package app.cache.key

import coil.request.Options

fun interface CacheKeyFactory<T : Any> {
    fun buildKey(value: T, context: Options): String
}
