/*
 * Renders one settings row that shows a localized title and, when wallet data is present, one line
 * per wallet followed by a divider and a bold total, all formatted with the caller's currency
 * code. SettingsAccountOverviewItem builds the outer layout and hands each wallet to WalletRow and
 * the summary to TotalBalanceRow, passing the same userCurrency to both so every amount uses one
 * currency. The whole row responds to taps, but the forward arrow appears only when a click
 * listener is set.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.BlueD18
import app.theme.Dimensions
import app.theme.TextColor
import app.util2.AppHelper.formatCurrencyCode
import app.util2.AppHelper.getStringResource
import com.belmenix.app.entities.domain.SettingsAccountOverviewItemData
import gr.belmenix.app.R

@Composable
fun SettingsAccountOverviewItem(
    data: SettingsAccountOverviewItemData,
    userCurrency: String,
    modifier: Modifier = Modifier,
)
{
    // clickable comes before padding, so the touch area includes the horizontal padding; it is
    // attached even when onClickListener is null, and the safe call then makes a tap do nothing.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = Dimensions.CompactSpacing.itemMinHeight)
            .clickable { data.onClickListener?.invoke() }
            .padding(horizontal = Dimensions.CompactSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all the width the optional arrow leaves, which keeps the
        // arrow pinned to the right edge.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = getStringResource(data.titleResId),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .fillMaxWidth(1f),
            )
            // The safe call turns a null wallets object into null, so this one check skips the
            // whole block for a null container as well as for an empty list, leaving a title-only
            // row.
            if (!data.wallets?.wallets.isNullOrEmpty())
            {
                Spacer(modifier = Modifier.height(Dimensions.CompactSpacing.verticalSpacing))

                // The !! relies on the check above having shown that data.wallets is non-null.
                data.wallets!!.wallets.forEach { wallet ->
                    WalletRow(
                        label = wallet.name,
                        walletAmount = wallet.amount,
                        userCurrency = userCurrency
                    )
                }

                // The total comes straight from totalBalance and is not summed from the rows
                // above, so it shows whatever the data says even if it differs from their sum.
                TotalBalanceRow(
                    label = data.wallets!!.totalBalanceLabel,
                    amount = data.wallets!!.totalBalance,
                    userCurrency = userCurrency
                )

                // Both spacers sit inside the if, so a title-only row gets no extra vertical
                // space.
                Spacer(modifier = Modifier.height(Dimensions.CompactSpacing.verticalSpacing))
            }
        }
        if (data.onClickListener != null)
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_forward_ios),
                contentDescription = "",
                modifier = Modifier.size(Dimensions.CompactSpacing.iconSize)
            )
        }
    }
}

/**
 * Draws a full-width 1dp divider and, beneath it, a bold label on the left with the formatted
 * amount aligned to the right.
 */
@Composable
fun TotalBalanceRow(
    label: String,
    amount: Double,
    userCurrency: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.CompactSpacing.horizontalPadding),
    ) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(1f),
            thickness = 1.dp,
            color = BlueD18,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
        ) {
            // Weighted children are measured after unweighted ones, so the amount gets its natural
            // width first and the label takes what remains.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Bold,
                ),
                color = TextColor
            )

            Spacer(modifier = Modifier.width(Dimensions.CompactSpacing.horizontalPadding))

            Text(
                text = formatCurrencyCode(amount, userCurrency),
                style = MaterialTheme.typography.bodySmall.copy(
                    fontWeight = FontWeight.Bold,
                ),
                color = TextColor,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * Uses the same label-and-amount layout as the total line, with regular weight and no divider; its
 * own horizontal padding adds to the parent row's padding, so wallet lines sit indented under the
 * title.
 */
@Composable
fun WalletRow(
    label: String,
    walletAmount: Double,
    userCurrency: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.CompactSpacing.horizontalPadding),
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodySmall,
            color = TextColor
        )

        Spacer(modifier = Modifier.width(Dimensions.CompactSpacing.horizontalPadding))

        Text(
            text = formatCurrencyCode(walletAmount, userCurrency),
            style = MaterialTheme.typography.bodySmall,
            color = TextColor,
            textAlign = TextAlign.End,
        )
    }
}
