package coil

import android.graphics.Bitmap
import coil.request.ImageRequest
import coil.size.Size

/**
 * Runs [request] on [imageLoader] at the resolved size [sizeResolver] and returns the image result.
 * [options] (an event listener) and [bitmap] (a cached placeholder) are not passed on: the
 * loader's public execute sets up its own listener and placeholder.
 */
suspend fun l_2(
    request: ImageRequest,
    imageLoader: ImageLoader,
    sizeResolver: Size,
    options: EventListener,
    bitmap: Bitmap?
): Any? {
    // The loader's public execute runs the whole interceptor chain; the resolved size is set on
    // the request so that the chain loads the image at that size.
    return imageLoader.execute(request.newBuilder().size(sizeResolver).build())
}
