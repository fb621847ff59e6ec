package app.ui.components

import app.platform.y0_2
import androidx.compose.material3.rb_2
import androidx.compose.material3.ub_2
import k0.k3_2

class ChipLabelContent(
    val label: String,
    val changedBits: Int,
    val colorState: k3_2<y0_2>,
) : vg.m_2(2), ug.p_2<Any?, Any?, Any?> {

    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any? {
        val v = composer as k0.j_2
        // When the masked bits equal 0x2 and v.t() holds, only v.x() runs and the label is not
        // emitted.
        if (((changed as Number).toInt() and 0xb) == 0x2 && v.t()) {
            v.x()
        } else {
            // The colour is read from colorState on each run. The flag argument is changedBits
            // shifted right by 15 and masked with 0xe, so 0x10000 gives 0x2.
            rb_2.b(
                label,
                null,
                colorState.value.a,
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
                v.K(ub_2.a_5).l,
                v,
                changedBits shr 0xf and 0xe,
                0x0,
                0xfffa
            )
        }
        return Unit
    }
}
