package app.imagerequest

import coil.request.ImageRequest
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget

/**
 * True when the image may be decoded at a size other than the resolved one. EXACT never allows
 * it and INEXACT always does. AUTOMATIC allows it when the size was not set on the request, or
 * when it is measured from the same view that shows the image.
 */
val ImageRequest.allowInexactSize: Boolean
    get() = when (precision) {
        Precision.EXACT -> false
        Precision.INEXACT -> true
        Precision.AUTOMATIC -> {
            val resolver = sizeResolver
            val target = target
            defined.sizeResolver == null ||
                (resolver is ViewSizeResolver<*> && target is ViewTarget<*> && resolver.view === target.view)
        }
    }
