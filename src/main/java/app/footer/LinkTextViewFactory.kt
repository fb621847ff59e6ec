/*
 * Creates centred MaterialTextViews for AndroidView hosts, with tappable links drawn in the
 * theme's link colour.
 */
package app.footer

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView
import app.theme.AppColors
import androidx.compose.ui.graphics.toArgb

object LinkTextViewFactory : (Context) -> MaterialTextView {
    override fun invoke(c: Context): MaterialTextView {
        return MaterialTextView(c, null).apply {
            // Link spans only respond to taps when this movement method is set.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(AppColors.link.toArgb())
            gravity = Gravity.CENTER
        }
    }
}
