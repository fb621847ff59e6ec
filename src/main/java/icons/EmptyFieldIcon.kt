package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the empty-field icon the previews show: one solid grey bar on a 24 by 24
 * viewport.
 */
val EmptyFieldIcon: ImageVector by lazy {
    ImageVector
        .Builder("EmptyField", 24.dp, 24.dp, 24f, 24f)
        .addPath(
            pathData = PathBuilder().apply {
                moveTo(4f, 10f)
                horizontalLineTo(20f)
                verticalLineTo(14f)
                horizontalLineTo(4f)
                close()
            }.nodes,
            fill = SolidColor(Color.Gray)
        )
        .build()
}
