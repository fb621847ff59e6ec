package app.ui.components

import k0.k3_2

class ChipVisibilityContent(
    val visible: Boolean,
    val variant: FocusVisibility,
    val content: ug.p_2<k0.j_2, Int, Unit>?,
    val changedBits: Int,
    val visibleState: k3_2<Boolean>,
) : vg.m_2(2), ug.p_2<Any?, Any?, Any?> {

    override fun invoke(
        composer: Any?,
        changed: Any?
    ): Any? {
        val v = composer as k0.j_2
        if (((changed as Number).toInt() and 0xb) == 0x2 && v.t()) {
            v.x()
        } else {
            // Nothing is emitted unless visible is true. Each variant, including the empty
            // fallback, wraps its branch between v.e and v.G with its own distinct number.
            if (visible) {
                when (variant) {
                    FocusVisibility.ShowAlways.Instance -> {
                        v.e(69592852)
                        // The content flag is changedBits shifted right by 18 and masked with 0xe,
                        // so 0x80000 gives 0x2.
                        content?.invoke(v, changedBits shr 0x12 and 0xe)
                        v.G()
                    }

                    FocusVisibility.ShowIfFocus.Instance -> {
                        v.e(69593034)
                        // ShowIfFocus emits content only while visibleState is true, whereas
                        // ShowAlways ignores visibleState.
                        if (visibleState.value) {
                            content?.invoke(v, changedBits shr 0x12 and 0xe)
                        }
                        v.G()
                    }

                    else -> {
                        v.e(69593185)
                        v.G()
                    }
                }
            }
        }
        return Unit
    }
}
