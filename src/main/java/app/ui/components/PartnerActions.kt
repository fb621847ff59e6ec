/*
 * Shows a row of action tiles with a chips tile that is always shown and an exclusion tile that is
 * shown only for some users. Tapping chips calls onOpenChipMachine at once. Tapping exclusion does
 * not call its callback directly: it sets a local flag that shows CasinoExclusionDialog, and
 * onOpenExclusionChoice runs only from that dialog's countdown-finished handler. The flag lives
 * only in this composition.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.casino.exclusion.CasinoExclusionDialog
import app.theme.AppColors
import app.theme.Dimensions
import com.belmenix.app.entities.domain.PartnerLicence
import gr.belmenix.app.R

@Composable
fun PartnerActions(
    licence: PartnerLicence,
    isUserBlocked: Boolean,
    onOpenChipMachine: () -> Unit,
    onOpenExclusionChoice: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember, so the flag survives recomposition. It resets to false when
    // PartnerActions leaves the composition, which closes any open dialog.
    var showDialog by remember { mutableStateOf(false) }
    // Gives the padding, the space between icon and title, and the icon size shared by both tiles.
    val spacing = Dimensions.LocalSpacing.current

    // Action tiles
    Row(
        modifier = modifier
            .background(AppColors.actionsBackground)
            .padding(spacing.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Action tile: chips
        Row(
            modifier = Modifier
                .clickable(onClick = { onOpenChipMachine() }),
            horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Icon
            Image(
                painter = painterResource(R.drawable.ic_chip_transfer),
                contentDescription = "",
                modifier = Modifier.size(spacing.iconSize),
            )

            // Title
            Text(
                text = stringResource(R.string.casino_button_chip),
                color = AppColors.actionLabel,
            )
        }

        // The exclusion tile is shown only when the licence is not GREECE and the user is not
        // blocked. A GREECE licence hides it whatever isUserBlocked is, and a blocked user with
        // another licence also gets no tile. The dialog block below is outside this check, so a
        // flag set earlier still shows the dialog.
        if (!(licence is PartnerLicence.GREECE || isUserBlocked)) {
            // Action tile: exclusion
            Row(
                modifier = Modifier
                    .clickable(onClick = { showDialog = true }),
                horizontalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon
                Image(
                    painter = painterResource(R.drawable.ic_exclusion),
                    contentDescription = "",
                    modifier = Modifier.size(spacing.iconSize),
                )

                // Title
                Text(
                    text = stringResource(R.string.casino_button_exclusion),
                    color = AppColors.actionLabel,
                )
            }
        }
    }

    // Exclusion confirmation dialog
    if (showDialog) {
        // Only the finished countdown calls onOpenExclusionChoice, and it closes the dialog in the
        // same handler. Dismissing or cancelling just closes it without any further action.
        CasinoExclusionDialog(
            onCountDownFinished = {
                onOpenExclusionChoice()
                showDialog = false
            },
            onDismissRequest = { showDialog = false },
            onCancelClicked = { showDialog = false },
        )
    }
}
