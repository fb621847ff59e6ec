/*
 * Exposes ready-made composable lambdas as vals of a singleton object. Six of them draw the same
 * filled person icon on a circular secondaryContainer background, tinted onSecondaryContainer, and
 * differ only by name. The last wraps UserDataScreen with a modifier that fills all available
 * space. The colour lookups run inside the lambdas, so nothing theme-dependent is captured when
 * the object initialises.
 */
package app.ui.demo

import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.event.AppEvent
import app.viewmodels.UserDataViewModel

// Icons on a circular background, both colours taken from the current colour scheme.

object ComposableSingletons {
    /**
     * Each val is set once when the object initialises, so recompositions reuse the same lambda
     * instance.
     */
    val themedTextOne: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * Identical to themedTextOne; the colours are looked up each time the lambda composes, so they
     * follow whichever MaterialTheme encloses the call site.
     */
    val themedTextTwo: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * The background is drawn behind the icon's content, so the circle sits under the tinted glyph
     * and fills the icon's own bounds.
     */
    val themedTextThree: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * The tint argument recolours the vector, so the filled person is drawn in
     * onSecondaryContainer whatever colours the icon itself defines.
     */
    val themedTextFour: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * This is a separate lambda from its siblings, so reference comparisons between the themedText
     * vals are false even though they draw the same thing.
     */
    val themedTextFive: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * The arguments are positional: vector, content description, modifier, then tint, matching the
     * Icon overload that takes an ImageVector.
     */
    val themedTextSix: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            "",
            Modifier.background(MaterialTheme.colorScheme.secondaryContainer, CircleShape),
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    /**
     * Passes no nav controller and the default screen state, and the handler ignores every event, so
     * interaction here never changes anything.
     */
    val EmptyStateContent: @Composable () -> Unit = {
        UserDataScreen(
            null,
            UserDataViewModel.UserDataScreenState(),
            Modifier.fillMaxSize(1f),
            { _: AppEvent -> },
        )
    }
}
