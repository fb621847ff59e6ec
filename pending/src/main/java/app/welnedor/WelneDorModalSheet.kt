package app.welnedor

import app.platform.y0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.m8_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.r9_2
import kotlinx.coroutines.CoroutineScope
import x.r2_2

/**
 * Modal-sheet wrapper used when hosting the keyboard in Compose ModalBottomSheet.
 */
@Composable
fun ColumnScope.WelneDorModalSheet(
    initialValue: Double,
    betFactor: Double,
    title: String,
    onValueChanged: (Double) -> Unit,
    sheetScope: CoroutineScope,
    sheetState: m8_2,
    onHidden: () -> Unit,
) {

    val modifier = Modifier.fillMaxWidth()

    val labelSuffix = title
    val hiddenListener = onHidden
    // The sheet gets this action instead of onHidden, so a hide request first launches the hide
    // coroutine; hiddenListener runs only after it completes.
    val onError = LaunchHideSheetAction(sheetScope, sheetState, hiddenListener)

    // The sheet receives the full-width modifier and the caller's title.
    MelveDorSheet(
        initialValue = initialValue,
        betFactor = betFactor,
        modifier = modifier,
        title = labelSuffix,
        onHidden = onError,
        onValueChanged = onValueChanged
    )
    // Full-width filler below the keyboard
    r9_2.d(r9_2.w(r2_2.a()).fillMaxWidth().background(y0_2.b))
}
