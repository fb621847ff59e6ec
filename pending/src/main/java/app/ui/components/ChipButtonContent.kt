package app.ui.components

import app.platform.y0_2
import androidx.compose.material3.rb_2
import w1.a0_2

class ChipButtonContent(
    val text: String,
    val highlighted: Boolean,
    val contentColor: a0_2,
    val changedBits: Int,
) : vg.m_2(2), ug.p_2<Any?, Any?, Any?> {

    override fun invoke(
        param1: Any?,
        param2: Any?
    ): Any? {
        val v = param1 as k0.j_2
        // When the masked bits equal 0x2 and v.t() holds, only v.x() runs and no text is emitted.
        if (((param2 as Number).toInt() and 0xb) == 0x2 && v.t()) {
            v.x()
        } else {
            val textColor = if (highlighted) y0_2.b(contentColor.c(), 0.6f)
            else y0_2.b(contentColor.c(), 0.3f)
            // The two trailing flag arguments are derived from changedBits: 0x2000 shifted right
            // by 12 and masked with 0xe gives 0x2.
            rb_2.b(
                text,
                null,
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                contentColor,
                v,
                changedBits shr 0xc and 0xe,
                changedBits shl 0x9 and 0x380000,
                0xfffa
            )
        }
        return Unit
    }
}
