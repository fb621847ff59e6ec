/*
 * A search field that keeps its own query text, asks for focus when first shown, and reports edits
 * to onValueChange through a debounce. The clear button calls onClear and then empties the query.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color

@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    text: String = "",
    label: String = "",
    onValueChange: ((String) -> Unit)? = null,
    onClear: (() -> Unit)? = null,
    textColor: Color = MaterialTheme.colorScheme.onSurface
) {
    val requester = remember { FocusRequester() }
    // Seeded from text only on first composition, so later changes to the text argument do not
    // reset the query.
    var query by remember { mutableStateOf(text) }

    // Debounces query changes before notifying onValueChange
    query.useDebounce(300L) { onValueChange?.invoke(it) }

    // Keyed on Unit, so focus is requested once when the bar enters composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) { requester.requestFocus() }

    Surface(modifier = modifier, color = Color.Transparent) {
        DecoratedTextField(
            modifier = Modifier.fillMaxWidth().focusRequester(requester),
            value = query,
            onValueChange = { query = it },
            placeholder = label,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
            trailingIcon = {
                val iconBackground = LocalContentColor provides MaterialTheme.colorScheme.background
                val handleClear = {
                    onClear?.invoke()
                    query = ""
                }

                IconButton(
                    onClick = handleClear,
                    modifier = Modifier.background(iconBackground.value)
                ) {
                    Icon(Icons.Default.Clear, contentDescription = null)
                }
            }
        )
    }
}
