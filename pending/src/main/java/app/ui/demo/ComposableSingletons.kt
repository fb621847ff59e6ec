package app.ui.demo

import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.material3.x0_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.AppEvent
import state.ScreenState

// Icons on a circular background, both colours taken from the current colour scheme.

object ComposableSingletons {
    /**
     * Each val is set once when the object initialises, so recompositions reuse the same lambda
     * instance. The theme value read here must be an x0_2, or the cast throws ClassCastException.
     */
    val themedTextOne: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    /**
     * Same content as themedTextOne, but a distinct lambda instance.
     */
    val themedTextTwo: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    val themedTextThree: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    val themedTextFour: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    val themedTextFive: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    val themedTextSix: @Composable () -> Unit = {
        Icon(
            h0.d_2.a(),
            "",
            Modifier.background((y0_2.a_5.current as x0_2).q(), d0.g_2.a),
            (y0_2.a_5.current as x0_2).i(),
        )
    }
    /**
     * Passes null data and ScreenState.Indexed(0), and the handler ignores every event, so
     * interaction here never changes anything.
     */
    val EmptyStateContent: @Composable () -> Unit = {
        UserDataScreen(
            null,
            ScreenState.Indexed(0),
            androidx.compose.foundation.layout.f_2.e(Modifier, 1f),
            { _: AppEvent -> },
        )
    }
}
