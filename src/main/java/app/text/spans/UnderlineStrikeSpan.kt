/*
 * Sets the underline and strikethrough flags outright when drawing, so passing false turns a flag
 * off instead of leaving it alone.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(val underline: Boolean, val strikeThru: Boolean) :
    CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = underline
        tp.isStrikeThruText = strikeThru
    }
}
