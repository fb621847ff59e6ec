/*
 * Draws a stateless summary from a RecentTransactionScreenModel, so the two callbacks are the
 * screen's only way to act. All labels come from string resources, while the amounts arrive as
 * ready-made strings and are shown unchanged.
 */
package app.casino.exclusion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.IwLabelButton
import gr.belmenix.app.R

/**
 * The last-session summary: the last login, one row per label and amount of
 * [RecentTransactionScreenModel.summaryRows], the responsible-gambling button when the model asks
 * for it (calls [onOpenLink]) and a close button (calls [onDismiss]).
 */
@Composable
fun RecentTransactionScreen(
    model: RecentTransactionScreenModel,
    onDismiss: () -> Unit,
    onOpenLink: () -> Unit = {},
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.home_label_last_login, model.lastLogOnDateTimeString),
            style = MaterialTheme.typography.titleMedium,
        )
        // Each row splits into a string-resource id and an amount string. An empty list leaves the
        // login line directly above the buttons.
        model.summaryRows.forEach { (label, amount) ->
            Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // Weight 1f gives the label all the width the amount does not take, which pushes
                // the amount to the right edge.
                Text(text = stringResource(label), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                Text(text = amount, textAlign = TextAlign.End, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // When this flag is false, onOpenLink can never be called.
        if (model.showResponsiveGamblingButton) {
            IwLabelButton(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.transaction_summary_button_responsible_gambling),
                onClick = onOpenLink,
            )
        }
        // The close button is drawn in every case, so the user can always leave the screen.
        IwLabelButton(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            text = stringResource(R.string.general_button_close),
            onClick = onDismiss,
        )
    }
}
