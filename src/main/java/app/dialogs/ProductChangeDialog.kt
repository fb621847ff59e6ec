/*
 * Renders a centred notice about a product change, with a title, a message and a full-width OK
 * button. It keeps no state, and the caller decides what happens on OK through onOkClicked. All
 * text comes from string resources through AppHelper.
 */
package app.dialogs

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
fun ProductChangeDialog(
    modifier: Modifier = Modifier,
    onOkClicked: () -> Unit
) {
    // One 16dp step sets the bottom and side insets and the gap above the button.
    val padding = 16.dp
    // The caller's modifier comes first, so the 24dp top padding and the 16dp side and bottom
    // padding are added on top of whatever it already sets.
    Column(
        modifier = modifier
            .padding(top = 24.dp, bottom = padding)
            .padding(horizontal = padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = AppHelper.getStringResource(R.string.product_change_label_nav_bar_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = AppHelper.getStringResource(R.string.product_change_label_change),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        IwLabelButton(
            modifier = Modifier
                .padding(top = padding)
                .fillMaxWidth(),
            text = AppHelper.getStringResource(R.string.general_label_ok),
            onClick = onOkClicked
        )
    }
}
