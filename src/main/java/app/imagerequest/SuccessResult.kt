package app.imagerequest

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache
import coil.request.ImageRequest
import app.imagerequest.ImageResult

/**
 * The value returned when an image request completes successfully.
 */
class SuccessResult
/**
 * Equality compares all seven properties, so two results equal each other only when their
 * drawables also compare equal.
 */
constructor(
  /** Returns the new drawable to display. */
  override val drawable: Drawable,

  /** Returns the request that was executed. */
  override val request: ImageRequest,

  /** Returns the data source that the drawable was loaded from. */
  val dataSource: DataSource,

  /** Returns the memory cache key of the result. */
  val memoryCacheKey: MemoryCache.Key?,

  /** Returns the disk cache key of the result. */
  val diskCacheKey: String?,

  /** Returns true if the image is considered sampled. */
  val isSampled: Boolean,

  /** Returns true if the placeholder was cached. */
  val isPlaceholderCached: Boolean,
) : ImageResult() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is SuccessResult &&
      drawable == other.drawable &&
      request == other.request &&
      dataSource == other.dataSource &&
      memoryCacheKey == other.memoryCacheKey &&
      diskCacheKey == other.diskCacheKey &&
      isSampled == other.isSampled &&
      isPlaceholderCached == other.isPlaceholderCached
  }

  // Mixes the same fields as equals, using the multiplier 31. A null cache key adds 0, which keeps
  // the hash consistent with equals.
  override fun hashCode(): Int {
    var result = drawable.hashCode()
    result = 31 * result + request.hashCode()
    result = 31 * result + dataSource.hashCode()
    result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
    result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
    result = 31 * result + isSampled.hashCode()
    result = 31 * result + isPlaceholderCached.hashCode()
    return result
  }
}
