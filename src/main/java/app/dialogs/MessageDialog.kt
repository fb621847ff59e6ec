/*
 * Draws a plain message panel with a fixed title from a string resource, the caller's message
 * below it, and a full-width OK button. The button only calls onOkClicked, so closing the panel is
 * left to the caller.
 */
package app.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.IwLabelButton
import app.util2.AppHelper
import gr.belmenix.app.R

@Composable
fun MessageDialog(
    modifier: Modifier = Modifier,
    message: String,
    onOkClicked: () -> Unit
) {
    // The chained paddings add up, giving 24dp above, 16dp below and 16dp on each side.
    Column(
        modifier = modifier
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = AppHelper.getStringResource(R.string.reality_check_label_nav_bar_title),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Start,
        )

        // The top padding is applied before fillMaxWidth, so it spaces the button from the message
        // while the button still spans the full width.
        IwLabelButton(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            text = AppHelper.getStringResource(R.string.general_label_ok),
            onClick = onOkClicked
        )
    }
}
