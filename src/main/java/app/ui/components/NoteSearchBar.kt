package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import gr.belmenix.app.R

/**
 * Typed text goes to onTextChange. Clearing does nothing more, because onClear is NoOpAction.
 */
@Composable
internal fun AnimatedNoteSearchBar(
    visible: Boolean,
    onTextChange: (String) -> Unit
) {
    // The 4.dp top and bottom padding keeps the field inside ToolbarHeight. The end padding
    // matches the account bar's MediumSpacing.
    AnimatedVisibility(visible = visible) {
        // Animate on the next search bar and let user search
        SearchBar(
            modifier = Modifier
                .height(ToolbarHeight)
                .padding(
                    top = 4.dp,
                    end = MediumSpacing,
                    bottom = 4.dp
                )
                .fillMaxWidth(),
            // Always starting off as empty title
            text = "",
            // Hint for the search text
            label = stringResource(id = R.string.search_label_nav_bar_title),
            onValueChange = onTextChange,
            onClear = NoOpAction,
            textColor = MaterialTheme.colorScheme.secondary
        )
    }
}
