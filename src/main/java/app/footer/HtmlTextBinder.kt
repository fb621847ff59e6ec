/*
 * Used as an AndroidView update callback: it sets the Html value's spanned form as the
 * MaterialTextView's text.
 */
package app.footer

import com.google.android.material.textview.MaterialTextView
import com.belmenix.app.entities.domain.Html

class HtmlTextBinder(val html: Html) : (MaterialTextView) -> Unit {
    override fun invoke(v: MaterialTextView) {
        v.text = html.toSpanned()
    }
}
