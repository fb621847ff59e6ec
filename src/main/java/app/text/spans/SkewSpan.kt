/*
 * Adds skewX to the paint's existing horizontal skew when drawing and when measuring, so nested
 * spans add up; e.g. two spans of -0.25 give -0.5.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SkewSpan(val skewX: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX += skewX
    }
}
