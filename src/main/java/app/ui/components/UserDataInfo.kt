/*
 * Renders a full-width information panel with a title bar and a message paragraph. When a note is
 * supplied, a full-width button follows below them. All spacing comes from the compact spacing
 * set. If the caller passes no title, a default title is looked up from a string resource through
 * the app helper.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.CompactSpacing
import app.theme.InfoBackground
import app.theme.SpacingSet
import app.util2.AppHelper
import gr.belmenix.app.R

/**
 * Composable αρμόδιο για την εμφάνιση πληροφοριών χρήστη με προαιρετικό κουμπί.
 */
@Composable
fun UserDataInfo(
    modifier: Modifier = Modifier,
    infoTitle: String = AppHelper.getStringResource(R.string.userdata_info_label_title),
    message: String,
    note: NoteButton? = null
) {
    // Changing this one assignment changes the panel padding, title gap and button gap together.
    val infoSpacing: SpacingSet = CompactSpacing
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(InfoBackground)
            .padding(infoSpacing.panelPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // displays user information title
        TitleBar(infoTitle)

        Spacer(Modifier.height(infoSpacing.titleGap))

        // shows user information text
        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium
        )

        //extra button
        if (note != null){
            // The button gap is added only together with the button, so a panel without a note
            // ends right after the message.
            Spacer(Modifier.height(infoSpacing.buttonGap))
            // Both the enabled state and the click handler come from the note, and a click calls
            // the note's onClick.
            IwLabelButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = note.text,
                isEnabled = note.enabled,
                onClick = { note.onClick() })
        }

    }
}
