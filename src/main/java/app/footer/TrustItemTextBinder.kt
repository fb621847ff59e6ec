/*
 * AndroidView update callback that sets a TrustItem's HTML text on the MaterialTextView as spanned
 * text.
 */
package app.footer

import com.google.android.material.textview.MaterialTextView
import com.belmenix.app.entities.domain.TrustItem

class TrustItemTextBinder(val trustItem: TrustItem) : (MaterialTextView) -> Unit {
    override fun invoke(v: MaterialTextView) {
        v.text = trustItem.textHtml.toSpanned()
    }
}
