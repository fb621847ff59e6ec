package app.imagerequest

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * The outcome of an image request: [SuccessResult] or [ErrorResult].
 */
abstract class ImageResult {
    /** The drawable to show, if there is one. */
    abstract val drawable: Drawable?

    /** The request that produced this result. */
    abstract val request: ImageRequest
}
