/*
 * Builds event lists as lazy-list items. EventItems adds one item per EventCard, and a quick-bet
 * SportCard item directly after the event that the NowLiveState points to. EventCardItem lays out
 * an event's header and its row of outcome buttons, and OutcomeButton draws one outcome. Every tap
 * leaves as an AppEvent through onViewEvent. The only state kept here is a remembered flag that
 * limits the quick-bet height report.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.event.AppEvent
import app.event.MelvedorAction
import app.theme.AppColors
import app.theme.LocalSpacing
import app.velbevex.NowLiveState
import com.belmenix.app.entities.domain.SportImages
import gr.belmenix.app.R

/**
 * Adds one list item per event: its sport icon, names, league and start time, and a button per
 * outcome that puts the outcome into the bet slip (MelvedorAction.SelectBet). Tapping the event
 * itself asks for its detail page (MelvedorAction.NavigateToEventDetails). When [melvedorData]
 * belongs to one of the events, the quick bet card follows that event; once it has been laid out,
 * [onScrollToTop] is told its height so the list can scroll it into view. [keyText] gives each
 * event its unique list key; [flatBg] draws the events on the plain background instead of cards.
 */
fun LazyListScope.EventItems(
    modifier: Modifier = Modifier,
    events: List<EventCard>,
    onViewEvent: (AppEvent) -> Unit,
    enabled: Boolean = true,
    keyText: (Int, EventCard) -> String = { index, _ -> "event_$index" },
    flatBg: Boolean = false,
    melvedorData: NowLiveState? = null,
    showConfiguration: ShowConfiguration = ShowConfiguration(),
    onScrollToTop: (Float) -> Unit = {},
) {
    // Lazy-list keys must be unique, so a custom keyText must never give two events the same
    // string. The default keys by position, so reordering events re-keys items instead of moving
    // them.
    events.forEachIndexed { index, event ->
        val key = keyText(index, event)
        // The contentType lets the list reuse event rows only for other event rows, apart from the
        // Melvedor items.
        item(key = key, contentType = "EventCard") {
            // For example, with three events indices 0 and 1 get a divider, and index 2 gets one
            // only when showDividerAtLastItem is set.
            val isLast = index == events.lastIndex
            EventCardItem(
                modifier = modifier,
                event = event,
                onViewEvent = onViewEvent,
                enabled = enabled,
                flatBg = flatBg,
                showConfiguration = showConfiguration,
                showDivider = !isLast || showConfiguration.showDividerAtLastItem,
            )
        }
        // The quick-bet item is added inside the same loop step, so it lands directly below its
        // event. When no event id matches the quick bet's eventId, no card is added.
        if (melvedorData != null && melvedorData.melvedorInfo.eventId == event.id) {
            // The "melvedor_" prefix keeps this key apart from the event's own key.
            item(key = "melvedor_$key", contentType = "Melvedor") {
                // Reported once per opened quick bet, not on every later size change.
                var reported by remember(melvedorData.melvedorInfo.outcomeId) { mutableStateOf(false) }
                // onSizeChanged fires on the first layout and on every later resize, and the flag
                // lets only the first through. The remember is keyed by outcomeId, so switching
                // the quick bet to another outcome resets the flag and the new card reports again.
                SportCard(
                    modifier = Modifier.onSizeChanged { size ->
                        if (!reported) {
                            reported = true
                            // The height is the laid-out size in pixels, e.g. a 480 px tall card
                            // passes 480f.
                            onScrollToTop(size.height.toFloat())
                        }
                    },
                    data = melvedorData,
                    onClick = onViewEvent,
                )
            }
        }
    }
}

/**
 * One event: a tappable header with the icon, name and details, then, when there are outcomes, a
 * row of equal-width outcome buttons, and an optional divider.
 */
@Composable
private fun EventCardItem(
    modifier: Modifier,
    event: EventCard,
    onViewEvent: (AppEvent) -> Unit,
    enabled: Boolean,
    flatBg: Boolean,
    showConfiguration: ShowConfiguration,
    showDivider: Boolean,
) {
    val spacing = LocalSpacing.current
    // flatBg fills the whole item with the plain background. Otherwise padding comes before
    // background, so the medium/small gap stays outside the rounded card.
    val background = if (flatBg) {
        Modifier.background(AppColors.background)
    } else {
        Modifier
            .padding(horizontal = spacing.medium, vertical = spacing.small)
            .background(AppColors.cardBackground, RoundedCornerShape(spacing.cardCornerRadius))
    }
    // The caller's modifier is applied first, outside the background chain.
    Column(modifier = modifier.then(background)) {
        // Only this header row opens the detail page; the outcome buttons sit in a separate row,
        // so tapping one never triggers navigation. With enabled false the header ignores taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) { onViewEvent(MelvedorAction.NavigateToEventDetails(event.id)) }
                .padding(spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showSportIcon is off, both the icon and its spacer are left out, so the names
            // start at the row's padding.
            if (showConfiguration.showSportIcon) {
                // Sports without an icon of their own get the generic one.
                val icon = SportImages.getById(event.sportId)?.imageId ?: R.drawable.ic_other_sports
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(spacing.iconSize),
                    colorFilter = ColorFilter.tint(AppColors.text)
                )
                Spacer(Modifier.width(spacing.medium))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = event.name,
                    color = AppColors.gameNameText,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.titleSmall
                )
                // For example, league "Premier League" with startTime "45'" gives "Premier League
                // · 45'". An empty league, or showLeague off, shows only startTime, which
                // CardEntries.build fills with the game time.
                val details = if (showConfiguration.showLeague && event.league.isNotEmpty()) {
                    event.league + " · " + event.startTime
                } else {
                    event.startTime
                }
                Text(
                    text = details,
                    color = AppColors.HintText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // An event without a main market has an empty outcome list, so no button row and no bottom
        // padding are drawn.
        if (event.outcomeItems.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = spacing.medium, end = spacing.medium, bottom = spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.small)
            ) {
                // Each button takes an equal share. For example, three outcomes each get a third
                // of the width left after the two small gaps.
                event.outcomeItems.forEach { outcome ->
                    OutcomeButton(Modifier.weight(1f), outcome, onViewEvent, enabled)
                }
            }
        }
        if (showDivider) {
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
    }
}

/**
 * The tip above the odd. An outcome in the bet slip ([OutcomeItem.inBetSlip]) is drawn selected,
 * one a freebet can be used on ([OutcomeItem.freebetAvailable]) gets an accent border, and a locked one
 * shows a lock and takes no taps.
 */
@Composable
private fun OutcomeButton(
    modifier: Modifier,
    outcome: OutcomeItem,
    onViewEvent: (AppEvent) -> Unit,
    enabled: Boolean,
) {
    val spacing = LocalSpacing.current
    val shape = RoundedCornerShape(spacing.cornerRadius)
    val inSlip = outcome.inBetSlip
    val textColor = if (inSlip) AppColors.selectedText else AppColors.text
    // The background is applied before the border, so the accent border draws over the fill. Both
    // use the same rounded shape.
    var buttonModifier = modifier
        .background(if (inSlip) AppColors.selectedBackground else AppColors.surfaceHeader, shape)
    if (outcome.freebetAvailable) {
        buttonModifier = buttonModifier.border(1.dp, AppColors.accent, shape)
    }
    Column(
        modifier = buttonModifier
            .clickable(enabled = enabled && !outcome.locked) {
                // dataSet is the BetSelectData that CardEntries.build makes from the event id,
                // outcome id and main market id.
                onViewEvent(MelvedorAction.SelectBet(outcome.dataSet))
            }
            .padding(vertical = spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = outcome.outcome,
            color = textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        // A locked outcome shows a lock at half the icon size in place of the odd, so its odd is
        // never displayed.
        if (outcome.locked) {
            Image(
                painter = painterResource(id = R.drawable.ic_lock),
                contentDescription = null,
                modifier = Modifier.size(spacing.iconSize / 2),
                colorFilter = ColorFilter.tint(AppColors.lockIcon)
            )
        } else {
            Text(
                text = outcome.odd,
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
