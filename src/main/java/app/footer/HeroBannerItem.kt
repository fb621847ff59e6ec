/*
 * Draws a home-screen hero banner: a cropped image with an optional overlay of header, two text
 * lines, a countdown or live marker, and a row of selectable bets. HeroBannerEntry draws the image
 * and adds HeroBannerItemContent only when there is something to overlay. HeroBannerItemContent
 * lays the text over a translucent panel and hands the bets to HeroBannerList, which gives each
 * HeroBannerItem an equal share of the row. A banner tap and a bet tap both reach the caller
 * through onViewEvent, and the enabled flag is passed down so it turns off both. The only local
 * state is the countdown's remaining time.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.event.AppEvent
import app.event.HomeAction
import app.event.MelvedorAction
import app.theme.AppColors
import app.theme.LocalSpacing
import app.ui.card.OutcomeItem
import coil.compose.AsyncImage
import app.viewmodels.HomeViewModel
import kotlinx.coroutines.delay
import gr.belmenix.app.R
import kotlin.math.max
import org.joda.time.DateTime

/**
 * One selectable bet cell. Its background and text colours follow bannerBet.inBetSlip, and a tap
 * sends SelectBet with the bet's dataSet; when enabled is false the cell ignores taps but still
 * shows its selection colours.
 */
@Composable
fun HeroBannerItem(
    modifier: Modifier = Modifier,
    bannerBet: OutcomeItem,
    onViewEvent: (MelvedorAction) -> Unit,
    enabled: Boolean = true
) {
    val s = LocalSpacing.current

    val isSelected = bannerBet.inBetSlip

    Row(
        modifier = modifier
            .background(if (isSelected) AppColors.selectedBackground else AppColors.background)
            .clickable(enabled = enabled) {
                onViewEvent(MelvedorAction.SelectBet(bannerBet.dataSet))
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The outcome label takes a quarter of the row width.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.25f)
                .padding(s.medium),
            text = bannerBet.outcome,
            textAlign = TextAlign.Center,
            color = if (isSelected) AppColors.selectedText else AppColors.text,
            style = MaterialTheme.typography.bodyMedium
        )

        // fillMaxWidth here fills what the outcome label left, so the odd takes the other three
        // quarters and sits at the right edge.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(s.medium),
            text = bannerBet.odd,
            textAlign = TextAlign.End,
            color = if (isSelected) AppColors.selectedText else AppColors.accent,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

/**
 * Each item gets weight 1f, so two bets split the row in halves and three in thirds, with s.medium
 * between them.
 */
@Composable
fun HeroBannerList(
    modifier: Modifier = Modifier,
    bets: List<OutcomeItem>,
    onViewEvent: (MelvedorAction) -> Unit,
    enabled: Boolean = true
) {
    val s = LocalSpacing.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(s.medium),
        verticalAlignment = Alignment.Top
    ) {
        bets.forEach { bet ->
            HeroBannerItem(
                modifier = Modifier.weight(1f),
                bannerBet = bet,
                onViewEvent = onViewEvent,
                enabled = enabled
            )
        }
    }
}

/**
 * Two layers share one Box: a translucent accent panel over the left three quarters, and a Column
 * on top holding the header and the text block.
 */
@Composable
fun HeroBannerItemContent(
    modifier: Modifier = Modifier,
    bannerItem: HomeViewModel.HeroBannerElementData,
    onViewEvent: (MelvedorAction) -> Unit,
    enabled: Boolean = true
) {
    val s = LocalSpacing.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .fillMaxHeight()
                .background(AppColors.accent.copy(alpha = 0.5f))
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Header
            bannerItem.header?.let {
                // A null or empty header draws nothing, so the body starts at the top.
                if (it.isNotEmpty()) {
                    // The end padding is larger than the start padding to leave room for the
                    // slanted right edge of HeroBannerShape, whose slant is the height divided by
                    // 2.54.
                    Text(
                        modifier = Modifier
                            .background(AppColors.highlight, HeroBannerShape)
                            .padding(
                                start = s.xLarge,
                                top = s.medium,
                                end = s.xxLarge,
                                bottom = s.medium
                            ),
                        text = it,
                        color = AppColors.accent,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            // Same 0.75 width as the panel behind it, so the text stays on the translucent area;
            // the vertical scroll lets content taller than the banner scroll instead of being cut
            // off.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .fillMaxHeight()
                    .padding(s.large)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center
            ) {
                // Body 1
                bannerItem.body1?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            color = AppColors.selectedText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }

                // Body 2
                bannerItem.body2?.let {
                    if (it.isNotEmpty()) {
                        Text(
                            text = it,
                            color = AppColors.selectedText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }

                // A running countdown takes priority, so the live marker shows only when no
                // countdown runs.
                if (bannerItem.isCountdownRunning) {
                    BannerCountdownText(
                        countdownTarget = DateTime(bannerItem.eventStart)
                    )
                } else if (bannerItem.isLive) {
                    Row(
                        modifier = Modifier
                            .padding(vertical = s.small)
                            .background(AppColors.highlight)
                            .padding(s.medium),
                        horizontalArrangement = Arrangement.spacedBy(s.xLarge),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val style = MaterialTheme.typography.titleMedium
                        // The icon follows the text size, reduced by the small spacing
                        val iconSize = with(LocalDensity.current) { style.fontSize.toDp() } - s.small
                        // Without a live score the row shows only the icon.
                        bannerItem.liveScore?.let {
                            Text(
                                text = it,
                                color = AppColors.accent,
                                maxLines = 1,
                                style = style
                            )
                        }
                        Icon(
                            modifier = Modifier.size(iconSize),
                            painter = painterResource(id = R.drawable.ic_live),
                            contentDescription = "",
                            tint = AppColors.accent
                        )
                    }
                }

                // Bets are skipped when the list is empty, so no padded empty row is added.
                if (bannerItem.bets.isNotEmpty()) {
                    HeroBannerList(
                        modifier = Modifier.padding(top = s.medium),
                        bets = bannerItem.bets,
                        onViewEvent = onViewEvent,
                        enabled = enabled
                    )
                }
            }
        }
    }
}

/**
 * Shows the time left until countdownTarget as hours, minutes and seconds, ticking down once a
 * second.
 */
@Composable
fun BannerCountdownText(modifier: Modifier = Modifier, countdownTarget: DateTime) {

    // Computed from the device clock on first composition; remember keeps it across
    // recompositions, so later ticks change it only by subtraction.
    var remainingMillis by remember { mutableStateOf(countdownTarget.millis - DateTime().millis) }
    // Keyed on remainingMillis, so each update restarts the effect, which waits another second;
    // this chains ticks until the value reaches 0, when the effect does nothing and the ticking
    // stops.
    LaunchedEffect(remainingMillis) {
        if (remainingMillis > 0L) {
            delay(1000L)
            // Clamped at 0 so a last tick below a full second shows 00 : 00 : 00.
            remainingMillis = max(remainingMillis - 1000L, 0L)
        }
    }

    // For 3,725,000 ms: hours 1, minutes 125,000 / 60,000 = 2, seconds 5,000 / 1,000 = 5, shown as
    // "01 : 02 : 05".
    val hours = remainingMillis / 3600000L
    val minutes = remainingMillis % 3600000L / 60000L
    val seconds = remainingMillis % 3600000L % 60000L / 1000L

    // %02d pads to at least two digits; hours of 100 or more print in full.
    val formattedString = "%02d : %02d : %02d".format(hours, minutes, seconds)

    Text(
        modifier = modifier,
        text = formattedString,
        color = AppColors.selectedText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * Root of the banner: the image is always drawn, and the overlay is added on top when the checks
 * below find content.
 */
@Composable
fun HeroBannerEntry(
    modifier: Modifier = Modifier,
    bannerItem: HomeViewModel.HeroBannerElementData,
    onViewEvent: (AppEvent) -> Unit = NoOpEventHandler,
    enabled: Boolean = true
) {

    // A tap anywhere on the banner sends NavigateToBannerDetails; taps on bet items go to their
    // own clickable instead.
    Box(
        modifier = modifier.clickable(enabled = enabled) {
            onViewEvent(HomeAction.NavigateToBannerDetails(bannerItem))
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Fills the banner and crops the image to keep its aspect ratio.
        AsyncImage(
            model = bannerItem.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The overlay is only shown when there is text, a countdown or bets to display
        val hasContent = !bannerItem.header.isNullOrEmpty() ||
            !bannerItem.body1.isNullOrEmpty() ||
            !bannerItem.body2.isNullOrEmpty() ||
            bannerItem.isCountdownRunning ||
            bannerItem.bets.isNotEmpty()
        // When nothing is to be shown, only the image remains.
        if (hasContent) {
            HeroBannerItemContent(
                modifier = Modifier.fillMaxSize(),
                bannerItem = bannerItem,
                onViewEvent = onViewEvent,
                enabled = enabled
            )
        }
    }
}
