/*
 * Holds two stored composable lambdas. The first shows a text built from the general close-button
 * string, with a value read from the composer passed as its fourth argument. The second shows a
 * SearchBar with empty strings, NoOpStringConsumer and a padded modifier. Each lambda draws its
 * content only when its mask test on changed or composer.t() allows it, and calls composer.x()
 * otherwise.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.j5_2
import androidx.compose.material3.y0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gr.belmenix.app.R

internal object CasinoChipComposables {
    /**
     * The masked test is true for changed = 3 (3 and 0xb = 3, not 2), so the text is drawn; for
     * changed = 2 it is 2, and composer.t() alone decides.
     */
    val chipLambda: r0.a_2 = r0.b_2.c(false, 979779823) { composer: k0.j_2, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.t()) {
            j5_2.b(
                h0.e_2.a(),
                ha.a_2.B(R.string.general_button_close, composer),
                null,
                composer.K(y0_2.a_5).f(),
                composer,
                0,
                4
            )
        } else {
            composer.x()
        }
    }

    val content2Lambda: r0.a_2 = r0.b_2.c(false, -1160471629) { composer: k0.j_2, changed: Int ->
        if ((changed and 0xb) != 0x2 || !composer.t()) {
            // The text-change argument is NoOpStringConsumer, so typed text is passed to a handler
            // that ignores it.
            SearchBar(
                androidx.compose.foundation.layout.f_2.f(Modifier.padding(6.dp)),
                "",
                "",
                NoOpStringConsumer,
                SearchBarCallback,
                0L,
                composer,
                28086,
                32
            )
        } else {
            composer.x()
        }
    }
}
