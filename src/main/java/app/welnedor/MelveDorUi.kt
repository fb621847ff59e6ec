/*
 * Builds a quick stake entry sheet with a stake field, a potential-win line worked out from the
 * stake and the odds, a 16-key keypad, and cancel and OK buttons. MelveDorDialog places
 * MelveDorSheet inside a modal bottom sheet. It turns the sheet's confirm callback into an
 * animated hide followed by the caller's dismiss callback. The sheet keeps one BetAmountFieldState
 * that the stake field, the keypad handler and the win calculation all read, so a key press that
 * changes it reaches both the shown win and the caller's onAmountChange. Cancel first reports the
 * amount the sheet opened with, so the caller's value ends where it started.
 */
package app.welnedor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.Dimensions
import app.util.JsonUtils
import app.util2.AppHelper.getFormattedString
import app.util2.AppHelper.getStringResource
import gr.belmenix.app.R
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Inner quick bet content (stake + win label + keyboard + buttons)
 */
@Composable
public fun MelveDorSheet(
    odds: Double,
    currency: String,
    modifier: Modifier = Modifier,
    amount: Double = 0.0,
    onConfirm: () -> Unit = {},
    onAmountChange: (Double) -> Unit = {}
) {
    // Stake input state
    val state = remember { BetAmountFieldState(JsonUtils.formatTwoDecimals(amount), true) }
    // This is captured once, at first composition, so later changes to the amount parameter don't
    // move the value that cancel restores. An amount fed back by the caller through onAmountChange
    // is one such change. The stake state above is likewise seeded only once, because its remember
    // has no keys.
    val initialAmount = remember { amount }
    // Potential win derived from the entered stake and the odds
    val winAmount by remember(odds) { derivedStateOf { ScaledValueProvider(state, odds)() } }
    // Spacing comes from the composition local, so the sheet follows the spacing of the
    // surrounding theme.
    val spacing = Dimensions.LocalSpacing.current
    // The horizontal padding is chained after the caller's modifier, so it sits inside any size or
    // background the caller sets.
    Column(modifier = modifier.then(Modifier).padding(horizontal = spacing.medium)) {
        // Header row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is the formatted stake string with the currency filled in, followed by a
            // colon.
            Text(
                text = "${getFormattedString(R.string.bet_keyboard_stake_in, currency)}:",
                modifier = Modifier,
                color = AppColors.text,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(spacing.small))
            // The field shows the state's current text and is highlighted while the state's
            // clicked flag is set. A tap runs ClearStateAction on that same state. The 0.7
            // fraction applies to the width the Row has left after the label and the spacer.
            MelveDorButton(
                text = state.value.text,
                selected = state.value.clicked,
                onClick = ClearStateAction(state),
                modifier = Modifier
                    .fillMaxWidth(0.7f)
            )
        }
        Spacer(modifier = Modifier.height(spacing.small))
        // Win amount row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${getStringResource(R.string.melvedor_label_win)}:",
                modifier = Modifier,
                color = AppColors.text,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(spacing.small))
            // winAmount is recomputed when odds changes, because odds is the remember key, or when
            // the state read inside derivedStateOf changes. This text may wrap to three lines
            // before it is cut off, while the stake field stays on one line.
            Text(
                text = winAmount,
                modifier = Modifier.padding(end = spacing.medium),
                color = AppColors.text,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // Numeric keyboard
        Spacer(modifier = Modifier.height(spacing.large))
        // Keys run as quick amounts 10, 20, 50 and 100, then digits 1 to 9, 0, decimal and delete,
        // 16 in all. Each press reports the new stake at once.
        KeyGrid(
            modifier = Modifier.fillMaxWidth(),
            keyData = listOf(10, 20, 50, 100).map(ToNumberKey) +
                (1..9).map { BetKeypadKey.DigitKey(it) } +
                BetKeypadKey.DigitKey(0) +
                BetKeypadKey.DecimalSeparatorKey +
                BetKeypadKey.DeleteKey,
            spacing = spacing.medium,
            onItemClick = OnKeyChanged(state, onAmountChange)
        )

        // Bottom buttons
        Spacer(modifier = Modifier.height(spacing.medium))
        // Both boxes below take weight 1f, so they split the row equally once the spacing between
        // them is removed.
        Row(
            modifier = Modifier.fillMaxWidth().padding(spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.medium)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .background(color = AppColors.background, shape = RoundedCornerShape(2.dp))
                    .clickable {
                        // Cancel restores the initial amount before closing
                        onAmountChange(initialAmount)
                        // Cancel shares the OK close path, so inside MelveDorDialog it also hides
                        // the sheet and then dismisses. onAmountChange has to run first, so the
                        // caller already holds the restored amount when closing starts.
                        onConfirm()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${getStringResource(R.string.general_label_cancel)}",
                    color = AppColors.text,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // OK passes on no amount of its own. The caller keeps whatever the keypad last
            // reported through onAmountChange.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(60.dp)
                    .background(color = AppColors.secondary, shape = RoundedCornerShape(2.dp))
                    .clickable { onConfirm() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${getStringResource(R.string.general_label_ok)}",
                    color = AppColors.text,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}

/**
 * Modal bottom sheet wrapper for the quick bet content
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun MelveDorDialog(
    odds: Double,
    currency: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    amount: Double = 0.0,
    onAmountChange: (Double) -> Unit = {}
) {
    // With skipPartiallyExpanded the sheet opens straight to full height, and hide() animates it
    // away with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope belongs to this composable and runs the suspending hide() from the non-suspending
    // click callback.
    val scope = rememberCoroutineScope()
    // A swipe down or a tap on the 70% black scrim reaches onDismissRequest through the sheet
    // itself, not through the confirm path below.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = ComposeColor.White,
        scrimColor = ComposeColor.Black.copy(alpha = 0.7f)
    ) {
        // invokeOnCompletion fires when the hide job ends, whether it finishes or is cancelled. So
        // onDismissRequest is called after the animation, not while it is running.
        MelveDorSheet(
            odds = odds,
            currency = currency,
            amount = amount,
            onConfirm = {
                // Hide the sheet first, then notify the caller
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
            },
            onAmountChange = onAmountChange
        )
    }
}

/**
 * Selectable field used in quick bet sheet to show the entered stake
 */
@Composable
public fun MelveDorButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The selection colour fills only the text's own background. The box behind it is always drawn
    // in surface.
    val bg = if (selected) AppColors.primary else AppColors.surface
    // Disabled text is drawn in primary at 80% alpha instead of the normal text colour.
    val content = if (enabled) AppColors.text else AppColors.primary.copy(alpha = 0.8f)
    // clickable comes before background, border and padding, so the whole bordered area, padding
    // included, takes taps. enabled = false turns taps off. Content is aligned to the end, so
    // digits line up the way typed numbers do.
    Box(
        modifier = modifier
            .clickable(enabled = enabled, onClick = { onClick() })
            .background(color = AppColors.surface)
            .border(1.dp, AppColors.text, RoundedCornerShape(2.dp))
            .padding(Dimensions.LocalSpacing.current.medium),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The stake is kept to a single line and cut off with an ellipsis when it is too long for
        // the field.
        Text(
            text = text,
            modifier = Modifier.background(color = bg, shape = RectangleShape),
            color = content,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
