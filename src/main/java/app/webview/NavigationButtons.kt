/*
 * Renders a row of back, forward and reload icons on the navigation background, composing each
 * only when its visibility flag in NavButtonState is set. A disabled icon stays on screen at 20%
 * alpha and ignores taps, while an enabled one sends its WebViewAction to onAction. The caller
 * owns the state and handles the actions.
 */
package app.webview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.theme.AppColors
import app.theme.Dimensions
import gr.belmenix.app.R

/**
 * The default onAction is a no-op, so taps do nothing unless the caller passes a handler.
 */
@Composable
fun drawNavButtons(
    modifier: Modifier = Modifier,
    navButtonState: NavButtonState,
    onAction: (WebViewAction) -> Unit = {},
) {
    // Hidden buttons are not composed at all, so the visible ones close up toward the start edge
    // with no gaps.
    Row(
        modifier = modifier.background(AppColors.navigationBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        if (navButtonState.backwardVisible) {
            val enabled = navButtonState.backwardEnabled
            // SrcIn tinting recolours the arrow with the navigation icon colour and keeps the
            // drawable's shape. The alpha is 1 when enabled and 0.2 when disabled. Because
            // clickable comes before padding, the tap area covers navIconSize plus padding on
            // every side.
            Image(
                painter = painterResource(R.drawable.ic_arrow_back_ios),
                contentDescription = null,
                colorFilter = AppColors.navigationIcon.copy(if (enabled) 1f else .2f).let { color -> ColorFilter.tint(color = color, blendMode = BlendMode.SrcIn) },
                modifier = Modifier
                    .clickable(enabled = enabled) { onAction(WebViewAction.NavigateBack) }
                    .padding(all = Dimensions.LocalSpacing.current.navIconPadding)
                    .size(Dimensions.LocalSpacing.current.navIconSize),
                contentScale = ContentScale.Fit,
            )
        }
        // Uses the same tint, alpha and tap-area rules as the back button.
        if (navButtonState.forwardVisible) {
            val enabled = navButtonState.forwardEnabled
            Image(
                painter = painterResource(R.drawable.ic_arrow_forward_ios),
                contentDescription = null,
                colorFilter = AppColors.navigationIcon.copy(if (enabled) 1f else .2f).let { color -> ColorFilter.tint(color = color, blendMode = BlendMode.SrcIn) },
                modifier = Modifier
                    .clickable(enabled = enabled) { onAction(WebViewAction.NavigateForward) }
                    .padding(all = Dimensions.LocalSpacing.current.navIconPadding)
                    .size(Dimensions.LocalSpacing.current.navIconSize),
                contentScale = ContentScale.Fit,
            )
        }
        if (navButtonState.reloadVisible) {
            val enabled = navButtonState.reloadEnabled
            // This icon always sends Reload with false, whatever the state holds.
            Image(
                painter = painterResource(R.drawable.ic_reload),
                contentDescription = null,
                colorFilter = AppColors.navigationIcon.copy(if (enabled) 1f else .2f).let { color -> ColorFilter.tint(color = color, blendMode = BlendMode.SrcIn) },
                modifier = Modifier
                    .clickable(enabled = enabled) { onAction(WebViewAction.Reload(false)) }
                    .padding(all = Dimensions.LocalSpacing.current.navIconPadding)
                    .size(Dimensions.LocalSpacing.current.navIconSize),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
