/*
 * Renders an ErrorData as a centered column with the title, a gap and a padded description. Only
 * when hasButton is true does it add a rounded button row showing buttonActionTitle. Tapping that
 * row forwards actionEvent to onViewEvent. Spacing, padding and corner sizes come from
 * LocalSpacing.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalSpacing
import app.event.AppEvent
import app.theme.ButtonBackground
import app.theme.TextColor

/**
 * enabled only gates the button's clicks; the texts render either way.
 */
@Composable
fun ErrorDialog(
    errorData: ErrorData,
    onViewEvent: (AppEvent) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = errorData.title,
            color = TextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )

        Spacer(Modifier.height(LocalSpacing.current.sectionSpacing))

        // Unlike the title, this text is padded on all sides with textPadding.
        Text(
            text = errorData.description,
            modifier = Modifier.padding(LocalSpacing.current.textPadding),
            color = TextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // When hasButton is false, neither the second spacer nor the button is composed, so
        // buttonActionTitle and actionEvent are ignored.
        if (errorData.hasButton) {
            Spacer(Modifier.height(LocalSpacing.current.sectionSpacing))

            // Modifier order matters: background and clickable come before padding, so the whole
            // padded area is both colored and tappable.
            Row(
                modifier = Modifier
                    .background(ButtonBackground, RoundedCornerShape(LocalSpacing.current.cornerRadius))
                    .clickable(enabled = enabled) {
                        // With a null actionEvent the tap does nothing; onViewEvent is only called
                        // with a non-null event.
                        errorData.actionEvent?.let(onViewEvent)
                    }
                    .padding(horizontal = LocalSpacing.current.buttonPadding, vertical = LocalSpacing.current.smallSpacing),
                horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.smallSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = errorData.buttonActionTitle,
                    color = TextColor,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}
