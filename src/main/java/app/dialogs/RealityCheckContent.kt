/*
 * Lays out the reality-check notice as one column, from top to bottom: a title, an HTML-formatted
 * message, the won and lost amounts, and an OK button. The model supplies the message and the two
 * amounts, and the caller decides what OK does. Labels come from string resources through
 * AppHelper, with the amounts inserted as format arguments.
 */
package app.dialogs

import android.text.Spanned
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.ui.components.IwLabelButton
import app.util2.AppHelper
import com.belmenix.app.ui.fragments.RealityCheckUIModel
import gr.belmenix.app.R

@Composable
fun RealityCheckContent(
    modifier: Modifier = Modifier,
    model: RealityCheckUIModel,
    onOkClicked: () -> Unit
) {
    // The 16dp step is reused for the bottom and side insets and for the gap above the button.
    val padding = 16.dp
    Column(
        modifier = modifier
            .padding(top = 24.dp, bottom = padding)
            .padding(horizontal = padding)
    ) {
        Text(
            text = AppHelper.getStringResource(R.string.reality_check_label_nav_bar_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )
        // The message arrives HTML-escaped: the inner call unescapes it, then legacy mode parses the
        // markup into a Spanned, which Compose Text does not take, so it goes to a TextView below.
        // This runs again on every recomposition.
        val text: Spanned = HtmlCompat.fromHtml(
            HtmlCompat.fromHtml(model.message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The HTML-formatted message is shown in a classic TextView
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            factory = TextViewFactory.factory,
            update = { it.text = text }
        )
        // The won amount goes into the won label as its format argument unchanged; no currency
        // formatting happens here.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = AppHelper.getFormattedString(R.string.reality_check_label_won, model.wonAmount),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // Same layout as the won row, filled from lostAmount.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = AppHelper.getFormattedString(R.string.reality_check_label_lost, model.lostAmount),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )
        // OK only calls onOkClicked; clearing state or dismissing is left to the caller.
        IwLabelButton(
            modifier = Modifier
                .padding(top = padding)
                .fillMaxWidth(),
            text = AppHelper.getStringResource(R.string.general_label_ok),
            onClick = onOkClicked
        )
    }

}
