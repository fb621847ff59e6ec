package app.footer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

// Triangle covering the top-left half of the given size
val CornerPathDrawer: Path.(size: Size, direction: LayoutDirection) -> Unit = { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(0f, size.height)
}
