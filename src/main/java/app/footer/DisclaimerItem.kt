/*
 * Shows each HTML disclaimer of the footer in its own full-width Android view, stacked with top
 * and side spacing taken from LocalSpacing.
 */
package app.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.belmenix.app.entities.domain.Footer
import app.theme.LocalSpacing

@Composable
fun DisclaimerItem(footer: Footer) {
    // An empty disclaimerHtmls list draws nothing. The binder is remembered per disclaimer string,
    // so update gets a new binder only when that string changes.
    footer.disclaimerHtmls.forEach { disclaimer ->
        AndroidView(
            factory = LinkTextViewFactory,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalSpacing.current.itemTopPadding)
                .padding(horizontal = LocalSpacing.current.contentPadding),
            update = remember(
                disclaimer
            ) { HtmlTextBinder(html = disclaimer) },
        )
    }
}
