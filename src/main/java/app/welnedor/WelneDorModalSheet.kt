package app.welnedor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * Modal-sheet wrapper used when hosting the keyboard in Compose ModalBottomSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.WelneDorModalSheet(
    initialValue: Double,
    betFactor: Double,
    title: String,
    onValueChanged: (Double) -> Unit,
    sheetScope: CoroutineScope,
    sheetState: SheetState,
    onHidden: () -> Unit,
) {

    val modifier = Modifier.fillMaxWidth()

    val labelSuffix = title
    val hiddenListener = onHidden
    // The sheet gets this action instead of onHidden, so a hide request first launches the hide
    // coroutine; hiddenListener runs only after it completes.
    val onError = LaunchHideSheetAction(sheetScope, sheetState, hiddenListener)

    // The sheet receives the full-width modifier and the caller's title as the label after the amount.
    MelveDorSheet(
        amount = initialValue,
        odds = betFactor,
        modifier = modifier,
        currency = labelSuffix,
        onConfirm = onError,
        onAmountChange = onValueChanged
    )
    // Full-width filler below the keyboard
    Spacer(Modifier.navigationBarsPadding().fillMaxWidth().background(Color.White))
}
