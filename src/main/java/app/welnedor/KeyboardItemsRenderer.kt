/*
 * Builds a lazy-list item lambda that renders KeyItem for items[index] and routes its clicks to
 * itemContent; the index must lie within items.
 */
package app.welnedor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun KeyboardItemsRenderer(
    items: List<BetKeypadKey>,
    itemContent: (BetKeypadKey) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    KeyItem(
        key = items[index],
        onKeyClick = itemContent,
    )
}
