package app.imagerequest

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * The result of a request that failed with [throwable]; [drawable] is the error drawable to show,
 * or null when the request has none.
 */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult()
