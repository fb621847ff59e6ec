/*
 * Shows the countdown card in a full-width dialog and passes the cancel and countdown-finished
 * callbacks straight through to ExclusionCardContent. Dismiss requests from the dialog go to
 * onDismissRequest.
 */
package app.casino.exclusion

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.AppTheme

@Composable
fun CasinoExclusionDialog(
    modifier: Modifier = Modifier,
    onCancelClicked: () -> Unit,
    onCountDownFinished: () -> Unit,
    onDismissRequest: () -> Unit,
) = Dialog(
    onDismissRequest = onDismissRequest,
    properties = DialogProperties(usePlatformDefaultWidth = false),
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = AppTheme.cardBackground),
    ) {
        ExclusionCardContent(
            onCancelClicked = onCancelClicked,
            onCountDownFinished = onCountDownFinished,
        )
    }
}
