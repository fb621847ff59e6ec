/*
 * Renders a popover ticket as a column: the subject as a title, a divider, the HTML body in a
 * scrollable classic TextView, another divider and one action button at the end. The body is
 * turned from HTML into styled text during composition and handed to the view on each update. The
 * button tells the caller through the callback whether the ticket needs acceptance, so the caller
 * chooses between accepting and closing.
 */
package app.dialogs

import android.os.Build
import android.text.Html
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import app.theme.AppColors
import app.theme.LocalSpacing
import app.ui.components.IwLabelButton
import com.belmenix.app.entities.dto.PopoverTicketDTO
import gr.belmenix.app.R

@Composable
fun Popover(
    modifier: Modifier = Modifier,
    popoverTicket: PopoverTicketDTO,
    onActionButtonClicked: (accepted: Boolean)-> Unit
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = popoverTicket.subject ?: "",
            modifier = Modifier.padding(LocalSpacing.current.contentPadding),
            style = MaterialTheme.typography.titleMedium
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.divider
        )

        // The body is parsed twice. The first pass yields plain text, so escaped markup such as
        // &lt;b&gt;x&lt;/b&gt; becomes <b>x</b>, and the second pass turns that into a bold x. A
        // null body ends up as empty text.
        val htmlBody = (popoverTicket.htmlBody?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() } ?: "").let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(it)
            }
        }

        // With fill false, the weight lets the body take at most the space left over and scroll
        // when it is long, so the dividers and the button below stay on screen.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false)
        ) {
            AndroidView(
                factory = MessageTextFactory,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.contentPadding),
                update = {
                    it.text = htmlBody
                }
            )
        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = AppColors.divider
        )

        // A null needAccept counts as false, so the button shows the close label and passes false.
        IwLabelButton(
            modifier = Modifier
                .padding(LocalSpacing.current.contentPadding)
                .align(Alignment.End),
            text = if (popoverTicket.needAccept == true) stringResource(R.string.italreg_accept) else stringResource(R.string.general_button_close),
            onClick = { onActionButtonClicked(popoverTicket.needAccept == true) }
        )
    }
}
