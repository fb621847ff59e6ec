/*
 * Composable pieces of a bet sheet for one selection. JalvedorSheet stacks JalvedorInfo (game
 * name, optional freebet list, odds, stake and win rows, tax box, error box) above JalvedorActions
 * (one ActionButton) and lays a close icon over the top end. None of these functions changes the
 * bet; each user intent goes upward as a MelvedorAction through the shared onViewEvent callback,
 * and the caller recomposes them with new MelvedorInfo and FreebetInfosForMelvedor. The only local
 * state is two remember flags: one opens the stake dialog and one opens the tax details web sheet.
 * The enabled flag is passed down to every part and gates each clickable, either directly or
 * through the TrackedEvent flag.
 */
package app.velbevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.welnedor.MelveDorButton
import app.welnedor.MelveDorDialog
import app.theme.AppColors
import app.theme.LocalSpacing
import app.util.JsonUtils
import app.util2.AppHelper
import app.lordalia.showWebSheet
import com.belmenix.app.entities.domain.MelvedorError
import com.belmenix.app.entities.domain.TaxDescription
import gr.belmenix.app.R
import app.event.MelvedorAction

/**
 * Draws a TrackedEvent as a full-width tappable text button. A null name shows as empty text. The
 * timestamp value is the background colour, drawn at 70% alpha when flag is false, and flag also
 * switches off the click. A tap forwards the event's viewEvent unchanged. Modifier order matters:
 * the first padding is a margin outside the clipped rounded background, and the last vertical
 * padding sits inside it, which makes the coloured tap area taller than the text.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    actionButton: TrackedEvent,
    onViewEvent: (MelvedorAction) -> Unit
) {
    val spacing = LocalSpacing.current
    val text = actionButton.name.orEmpty()
    val color = actionButton.timestamp
    val enabled = actionButton.flag
    val shape = RoundedCornerShape(spacing.cornerRadius)

    Text(
        text = text,
        color = AppColors.actionText,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = spacing.medium, start = spacing.medium, end = spacing.medium)
            .clip(shape)
            .background(if (enabled) color else color.copy(alpha = 0.7f))
            .clickable(enabled = enabled) { onViewEvent(actionButton.viewEvent) }
            .padding(vertical = spacing.large)
    )
}

/**
 * Info block above the action button. It reads the bet from infos.jalvedor and the freebet state
 * from freebetInfos and never edits either. It only emits ChangeMelvedorStake,
 * UpdateSelectedFreebetForMelvedor and ToggleTaxInfoVisibility, and it shows new values only after
 * the caller passes updated data back in.
 */
@Composable
fun JalvedorInfo(
    modifier: Modifier = Modifier,
    infos: MelvedorInfo,
    freebetInfos: FreebetInfosForMelvedor,
    enabled: Boolean,
    onViewEvent: (MelvedorAction) -> Unit
) {
    val spacing = LocalSpacing.current

    // This is local UI state, so the dialog closes if JalvedorInfo leaves composition.
    var stakeDialog by remember { mutableStateOf(false) }
    val jalvedor = infos.jalvedor
    // Every stake change is forwarded as ChangeMelvedorStake while the dialog is open, and
    // dismissing only clears the local flag.
    if (stakeDialog) {
        MelveDorDialog(
            odds = jalvedor.odd,
            amount = jalvedor.stake,
            currency = jalvedor.currency,
            modifier = Modifier
                .fillMaxWidth(),
            onAmountChange = {
                onViewEvent(MelvedorAction.ChangeMelvedorStake(it))
            },
            onDismissRequest = { stakeDialog = false }
        )
    }

    Column {
        // The larger end padding keeps the game name clear of the close icon that JalvedorSheet
        // overlays at the top end.
        Text(
            text = jalvedor.gameName,
            color = AppColors.gameNameText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier
                .padding(start = spacing.medium, end = spacing.xlarge)
                .fillMaxWidth(),
        )

        // The spacer, freebet list and divider appear only when at least one freebet exists. With
        // an empty list the odds row comes right after the game name.
        if (freebetInfos.freebets.isNotEmpty()) {
            Spacer(
                modifier = Modifier
                    .height(spacing.large)
            )
            // Selection is possible only while enabled. The chosen value is forwarded as
            // UpdateSelectedFreebetForMelvedor with no local checks.
            showFreeBetList(
                infos = freebetInfos,
                selectable = enabled,
                onSelectionChanged = {
                    onViewEvent(MelvedorAction.UpdateSelectedFreebetForMelvedor(it))
                }
            )
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = spacing.small)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = AppColors.dividerColor
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing.tiny, start = spacing.medium, end = spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = AppHelper.getStringResource(R.string.melvedor_label_odd) + ":",
                color = AppColors.gameNameText,
                style = MaterialTheme.typography.bodyLarge
            )

            Spacer(modifier = Modifier.width(spacing.medium))
            // The odds sit in their own inner Row, so their right edge lines up with the stake and
            // win amounts, which are followed by a visible currency.
            Row {
                Text(
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.gameNameText,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    text = JsonUtils.formatOdds(jalvedor.odd, jalvedor.oddFormat),
                )
                // invisible, takes the same width as the currency in the rows below
                Text(
                    jalvedor.currency,
                    modifier = Modifier
                        .alpha(0f)
                        .padding(start = spacing.small, end = 2.dp),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing.xsmall, start = spacing.medium, end = spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = AppHelper.getStringResource(R.string.melvedor_label_stake) + ":",
                color = AppColors.gameNameText,
                style = MaterialTheme.typography.bodyLarge
            )

            Spacer(modifier = Modifier.width(spacing.small))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The freebet check appears twice. The enabled argument greys out the button, and
                // the onClick guard keeps the dialog shut even if onClick still fires. With
                // enabled true and no freebet selected, a tap sets stakeDialog, and the next
                // recomposition shows MelveDorDialog. fillMaxWidth(0.5f) takes half of the width
                // left to the inner Row.
                MelveDorButton(
                    JsonUtils.formatTwoDecimals(jalvedor.stake),
                    false,
                    modifier = Modifier.fillMaxWidth(0.5f),
                    onClick = {
                        // do not open the keyboard if a freebet is selected
                        if (freebetInfos.selectedFreebetBonusId == null) {
                            stakeDialog = true
                        }
                    },
                    enabled = enabled && freebetInfos.selectedFreebetBonusId == null
                )
                Text(
                    jalvedor.currency,
                    modifier = Modifier.padding(start = spacing.xsmall, end = 2.dp),
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = spacing.medium, end = spacing.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Win label is underlined and tappable only when a tax description exists. Tapping
            // sends ToggleTaxInfoVisibility rather than changing local state.
            val hasTaxInfo = jalvedor.taxDescription != null
            // hasTaxInfo controls the underline and whether the label is clickable, so a missing
            // tax description leaves a plain label that does nothing when tapped.
            Text(
                text = AppHelper.getStringResource(R.string.melvedor_label_win) + ":",
                color = AppColors.gameNameText,
                textDecoration = if (hasTaxInfo) TextDecoration.Underline else null,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .padding(vertical = spacing.small)
                    .clickable(enabled = enabled && hasTaxInfo) {
                        onViewEvent(MelvedorAction.ToggleTaxInfoVisibility)
                    }
            )

            Spacer(modifier = Modifier.width(spacing.medium))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The win figure is recalculated by infos.calculateNetReturn on every
                // recomposition and shown with two decimals. A single line with ellipsis keeps a
                // long number from wrapping the row.
                Text(
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                    color = AppColors.resultText,
                    text = JsonUtils.formatTwoDecimals(infos.calculateNetReturn()),
                )
                Text(
                    jalvedor.currency,
                    modifier = Modifier.padding(start = spacing.small, end = 2.dp),
                    color = AppColors.resultText,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        val taxDesc = jalvedor.taxDescription
        // The tax box needs two things: a tax description must exist and its taxInfoOpened flag
        // must be true. That flag lives in the model, so tapping the Win label shows or hides the
        // box only after the caller sends back an updated taxDescription.
        if (taxDesc?.taxInfoOpened == true) {
            TaxDetails(
                taxDesc = taxDesc,
                enabled = enabled
            )
        }

        // Any error on the bet adds an ErrorMessage box at the bottom. JalvedorActions reads the
        // same error to choose its button, so the two always reflect the same state.
        jalvedor.error?.let { ErrorMessage(jalveDorError = it, enabled = enabled, onViewEvent = onViewEvent) }
    }

}

/**
 * Picks exactly one ActionButton based on the bet's error. BetLocked or BetExpired gives a delete
 * button that sends RemoveBetAndCloseMelvedorUI. OddsChanged gives a refresh button that sends
 * MelvedorAcceptNewOdds. Any other error, NotEnoughMoney for example, or no error at all gives the
 * submit button that sends SaveMelvedor. Only the delete and refresh labels depend on the error
 * subtype.
 */
@Composable
fun JalvedorActions(
    modifier: Modifier = Modifier,
    infos: MelvedorInfo,
    freebetInfos: FreebetInfosForMelvedor,
    enabled: Boolean,
    onViewEvent: (MelvedorAction) -> Unit
) {
    val jalvedor = infos.jalvedor
    val error = jalvedor.error
    val removeBet = error is MelvedorError.BetLocked || error is MelvedorError.BetExpired
    if (removeBet) {
        val text = if (error is MelvedorError.BetLocked) {
            AppHelper.getStringResource(R.string.melvedor_delete_locked_bet)
        } else {
            AppHelper.getStringResource(R.string.melvedor_delete_expired_bet)
        }
        // The delete action carries the event, outcome and market ids so the bet can be removed
        // before the melvedor UI closes.
        val deleteBet = TrackedEvent.NavigationEvent(
            text,
            enabled,
            MelvedorAction.RemoveBetAndCloseMelvedorUI(
                infos.eventId, infos.outcomeId, infos.marketId
            )
        )
        ActionButton(modifier = modifier, deleteBet, onViewEvent)
    } else if (error is MelvedorError.OddsChanged) {
        val text = AppHelper.getStringResource(R.string.bet_refresh_bettingslip)
        val refreshBet = TrackedEvent.ActionEvent(
            text,
            enabled,
            MelvedorAction.MelvedorAcceptNewOdds
        )
        ActionButton(modifier = modifier, refreshBet, onViewEvent)
    } else {
        // A selected freebet changes only the label. SaveMelvedor still carries jalvedor.stake
        // together with the freebet id, which is null when no freebet is chosen.
        val text = if (freebetInfos.selectedFreebetBonusId != null) {
            AppHelper.getStringResource(R.string.bet_submit_your_freebet)
        } else {
            AppHelper.getStringResource(R.string.melvedor_button_bet_now)
        }

        // Only the submit button checks the stake. With stake 0.0 and enabled true, placeActive is
        // false, so the button is drawn dimmed and cannot be tapped, even when a freebet is
        // selected.
        val placeActive = jalvedor.stake > 0 && enabled
        val submitBet = TrackedEvent.ScreenEvent(
            text,
            placeActive,
            MelvedorAction.SaveMelvedor(jalvedor.stake, freebetInfos.selectedFreebetBonusId)
        )
        ActionButton(modifier = modifier, submitBet, onViewEvent)
    }
}

/**
 * Error box with the error's message. NotEnoughMoney adds a pay-in link that sends GotoPayin with
 * absolutePayinUrl. ShowInfoUrl adds a more-information link that sends OpenInfoUrl with
 * infoAbsoluteUrl. Other errors show text only. When enabled is false the links are still drawn
 * but do not respond to taps.
 */
@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier,
    jalveDorError: MelvedorError,
    enabled: Boolean,
    onViewEvent: (MelvedorAction) -> Unit
) {
    val spacing = LocalSpacing.current

    Row(
        modifier = modifier
            .padding(top = spacing.medium, start = spacing.medium, end = spacing.medium)
            .clip(RoundedCornerShape(spacing.cornerRadius))
            .background(AppColors.errorBackground)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info_thin_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(spacing.medium)
                .size(spacing.iconSize),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.iconTint),
        )
        Column(
            modifier = Modifier
                .padding(spacing.medium)
                .fillMaxWidth()
        ) {
            Text(
                jalveDorError.errorMessage,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The is checks smart-cast the parameter, which lets each click lambda read the URL
            // field that only that subtype has.
            if (jalveDorError is MelvedorError.NotEnoughMoney) {
                val text = AppHelper.getStringResource(R.string.register_step3_button_payin)
                Text(
                    text, color = AppColors.linkText, textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .clickable(enabled = enabled) {
                            onViewEvent(MelvedorAction.GotoPayin(jalveDorError.absolutePayinUrl))
                        }
                        .padding(top = spacing.small)
                )
            } else if (jalveDorError is MelvedorError.ShowInfoUrl) {
                val text = AppHelper.getStringResource(R.string.melvedor_label_tax_more_information)
                Text(
                    text, color = AppColors.linkText, textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .clickable(enabled = enabled) {
                            onViewEvent(MelvedorAction.OpenInfoUrl(jalveDorError.infoAbsoluteUrl))
                        }
                        .padding(top = spacing.small)
                )
            }
        }
    }
}

/**
 * Top-level sheet. The Box lets the close icon overlap the top end of the content, which is why
 * JalvedorInfo gives the game name a wider end padding. With the defaults the sheet is fully
 * visible and interactive, and every action goes to IgnoreEvents.
 */
@Composable
fun JalvedorSheet(
    modifier: Modifier = Modifier,
    infos: MelvedorInfo,
    freebetInfos: FreebetInfosForMelvedor,
    dimmed: Boolean = false,
    enabled: Boolean = true,
    onViewEvent: (MelvedorAction) -> Unit = IgnoreEvents
) {
    val spacing = LocalSpacing.current

    // dimmed only fades the whole sheet to 10% opacity and leaves clicks as they are; only enabled
    // turns interaction off.
    Box(modifier = modifier.alpha(if (dimmed) 0.1f else 1f)) {
        Column(modifier = Modifier.padding(vertical = spacing.medium)) {

            JalvedorInfo(infos = infos, freebetInfos = freebetInfos, enabled = enabled, onViewEvent = onViewEvent)
            // JalvedorActions is called after JalvedorInfo, so the action button always sits below
            // the info and error boxes.
            JalvedorActions(infos = infos, freebetInfos = freebetInfos, enabled = enabled, onViewEvent = onViewEvent)
        }

        // clickable comes after size and before padding. The tap area is therefore the whole sized
        // box, and the drawn icon is shrunk inside it by spacing.medium on each side. If iconSize
        // were 24dp, tiny 4dp and medium 8dp, the tap box would be 32dp and the drawn icon 16dp.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(spacing.iconSize + spacing.tiny * 2)
                .clickable(enabled = enabled) { onViewEvent(MelvedorAction.CloseMelvedorUI) }
                .padding(spacing.medium),
            colorFilter = ColorFilter.tint(AppColors.closeIconTint),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Tax information box showing infoText and a more-information link. Tapping the link sets the
 * local detailsOpened flag, and while that flag is true showWebSheet is called with
 * detailsAbsoluteUrl. The trailing lambda passed to showWebSheet clears the flag, so the link can
 * open the sheet again. The flag is remember state, so it resets when TaxDetails leaves
 * composition, for example when taxInfoOpened becomes false.
 */
@Composable
fun TaxDetails(
    modifier: Modifier = Modifier,
    taxDesc: TaxDescription,
    enabled: Boolean
) {
    val spacing = LocalSpacing.current
    var detailsOpened by remember { mutableStateOf(false) }

    if (detailsOpened) {
        showWebSheet(url = taxDesc.detailsAbsoluteUrl) {
            detailsOpened = false
        }
    }

    Row(
        modifier = modifier
            .padding(top = spacing.medium, start = spacing.medium, end = spacing.medium)
            .clip(RoundedCornerShape(spacing.cornerRadius))
            .background(AppColors.taxBackground)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_info_thin_circle),
            contentDescription = null,
            modifier = Modifier
                .padding(spacing.medium)
                .size(spacing.iconSize),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.linkText),
        )
        Column(
            modifier = Modifier
                .padding(spacing.medium)
                .fillMaxWidth()
        ) {
            Text(
                taxDesc.infoText,
                style = MaterialTheme.typography.bodyLarge,
            )

            val text = AppHelper.getStringResource(R.string.melvedor_label_tax_more_information)
            // This link changes only local state and sends no MelvedorAction, unlike the links in
            // ErrorMessage. It is still disabled when enabled is false.
            Text(
                text = text, color = AppColors.linkText, textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier
                    .clickable(enabled = enabled) { detailsOpened = true }
                    .padding(top = spacing.small)
            )
        }
    }
}
