package coil

import android.graphics.Bitmap
import app.imagerequest.g_2
import c5.h_2
import x4.i_2

suspend fun l_2(
    request: g_2,
    imageLoader: RealImageLoader,
    sizeResolver: h_2,
    options: c_2,
    bitmap: Bitmap?
): Any? {
    // Only whether a bitmap was supplied is passed on, never the bitmap itself.
    val requestExecutor = i_2(request, imageLoader.g, 0, request, sizeResolver, options, bitmap != null)

    return requestExecutor.c(request)
}
