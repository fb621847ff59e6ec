/*
 * Draws a full-width banner row with message text on the left and a rounded action chip on the
 * right. The text takes the width left over by the chip. Tapping the chip while enabled passes the
 * banner's optional event to the caller's handler. The text layout depends on how bannerText
 * splits on newlines: exactly two lines are styled as a title over a body, and any other count is
 * shown as plain body text. Spacing comes from LocalSpacing and colours from AppColors. The
 * default handler, ActionBannerNoop, ignores every action.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import app.event.HomeAction
import app.theme.AppColors
import app.theme.LocalSpacing
import app.viewmodels.HomeViewModel.ActionBannerData

@Composable
public fun ActionBanner(
    actionBannerData: ActionBannerData,
    onAction: (HomeAction) -> Unit = ActionBannerNoop,
    enabled:Boolean = true
) {
    val spacing = LocalSpacing.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.bannerBackground)
            .padding(horizontal = spacing.contentPadding, vertical = spacing.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The number of parts picks the layout. For example, "Offer\nTap to see more" splits into
        // two parts and takes the title/body branch, while "A\nB\nC" splits into three and falls
        // to the plain branch.
        val bannerTextList = actionBannerData.bannerText.split("\n")

        if (bannerTextList.size == 2) {
            // first line as title, second line as body
            Text(
                text = buildAnnotatedString {
                    withStyle(MaterialTheme.typography.titleMedium.toSpanStyle()) {
                        append(bannerTextList[0])
                        // The newline is appended inside the title style so the body starts on its
                        // own line; without it both parts would run together on one line.
                        append('\n')
                    }
                    withStyle(MaterialTheme.typography.bodyMedium.toSpanStyle()) {
                        append(bannerTextList[1])
                    }
                },
                modifier = Modifier.weight(1f),
                color = AppColors.bannerText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )
        } else {
            // Text with no newline, or with three or more lines, lands here and is capped at three
            // lines instead of four.
            Text(
                text = actionBannerData.bannerText,
                modifier = Modifier.weight(1f),
                color = AppColors.bannerText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // A fixed gap keeps the ellipsized text from touching the chip.
        Spacer(Modifier.width(spacing.itemGap))

        Row(
            modifier = Modifier
                .background(AppColors.actionBackground, RoundedCornerShape(spacing.cornerRadius))
                .clickable (enabled){
                    // A null actionEvent makes a tap do nothing, so a banner without an event
                    // still shows an inert chip.
                    actionBannerData.actionEvent?.let(onAction::invoke)
                }
                .padding(horizontal = spacing.sectionPadding, vertical = spacing.itemGap),
            horizontalArrangement = Arrangement.spacedBy(spacing.itemGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = actionBannerData.actionText,
                color = AppColors.actionText,
                style = MaterialTheme.typography.bodyLarge)
        }
    }

}
