/*
 * Creates plain, start-aligned MaterialTextViews for AndroidView hosts, such as the trust rows in
 * FooterItemContent2.
 */
package app.footer

import android.content.Context
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView

object TextViewFactory : (Context) -> MaterialTextView {
    override fun invoke(c: Context): MaterialTextView {
        return MaterialTextView(c, null).apply {
            gravity = Gravity.START
        }
    }
}
