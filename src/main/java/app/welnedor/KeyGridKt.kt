/*
 * Draws the bet keypad as a four-column lazy grid of tappable tiles. KeyGrid lays out the given
 * keys in list order and hands each one to KeyItem, which picks the tile colour and content by key
 * type. A tap sends the tapped key back up through the same onItemClick callback, so the caller
 * decides what each key does.
 */
package app.welnedor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import gr.belmenix.app.R

import app.theme.AppColors
import app.theme.LocalSpacing

/**
 * The spacing applies to both rows and columns; its default is read from LocalSpacing at the call
 * site.
 */
@Composable
fun KeyGrid(
    modifier: Modifier = Modifier,
    keyData: List<BetKeypadKey>,
    spacing: Dp = LocalSpacing.current.dp8,
    onItemClick: (BetKeypadKey) -> Unit
) {
    // With four fixed columns, a list of twelve keys fills three rows; the grid state is
    // remembered, so scroll position survives recomposition.
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(4),
        state = rememberLazyGridState(),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Items get no explicit key, so each key is identified by its position in the list.
        items(keyData) { key ->
            KeyItem(key = key, onKeyClick = onItemClick)
        }
    }
}

@Composable
fun KeyItem(key: BetKeypadKey, onKeyClick: (BetKeypadKey) -> Unit) {
    // Only the preset amount keys (NumberKey) get the primary colour; every other key uses
    // secondary.
    val containerColor = if (key is BetKeypadKey.NumberKey) {
        AppColors.primary
    } else {
        AppColors.secondary
    }
    // Each tile fills its cell's width at a fixed 60 dp height; the click lambda is remembered per
    // callback and key, so it is only rebuilt when either one changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(color = containerColor, shape = RoundedCornerShape(2.dp))
            .clickable(onClick = remember(onKeyClick, key) { { onKeyClick(key) } }),
        contentAlignment = Alignment.Center,
    ) {
        // Delete is drawn as a back arrow, and its label becomes the content description; every
        // other key shows its label as text.
        when (key) {
            is BetKeypadKey.DeleteKey ->
                Image(
                    painter = painterResource(R.drawable.ic_arrow_back_ios),
                    contentDescription = key.label,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(AppColors.onPrimary)
                )
            else ->
                Text(
                    text = key.label,
                    color = AppColors.onPrimary,
                    style = MaterialTheme.typography.titleLarge
                )
        }
    }
}
