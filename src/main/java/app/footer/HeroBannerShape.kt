package app.footer

import androidx.compose.foundation.shape.GenericShape
import kotlin.math.max

// Rectangle whose right edge slants inwards towards the bottom
val HeroBannerShape = GenericShape { size, _ ->
    val skew = size.height / 2.54f
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    // The bottom edge is clamped at zero when the skew exceeds the width.
    lineTo(max(0f, size.width - skew), size.height)
    lineTo(0f, size.height)
}
