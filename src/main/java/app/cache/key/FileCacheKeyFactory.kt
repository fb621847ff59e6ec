/*
 * Builds a cache key from the file's path, with its last-modified time appended when enabled so
 * edits change the key.
 */
package app.cache.key

import coil.request.Options
import java.io.File

class FileCacheKeyFactory(
    private val includeLastModified: Boolean
) : CacheKeyFactory<File> {
    override fun buildKey(value: File, context: Options): String {
        return if (includeLastModified) {
            value.path + ":" + value.lastModified()
        } else {
            value.path
        }
    }
}
