/*
 * Builds the TextView that shows popover HTML bodies, making links inside its text tappable and
 * drawing them in the app's link color.
 */
package app.dialogs

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.theme.AppColors
import com.google.android.material.textview.MaterialTextView

internal object MessageTextFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return MaterialTextView(context).apply {
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(AppColors.link.toArgb())
        }
    }
}
