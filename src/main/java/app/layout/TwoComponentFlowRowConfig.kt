/*
 * Tuning for TwoComponentFlowRow: stacking threshold percent, spacing, and which slot gets
 * measured first.
 */
package app.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TwoComponentFlowRowConfig(
    val breakDownPoint: Int = 40,
    val verticalSpacing: Dp = 0.dp,
    val horizontalSpacing: Dp = 0.dp,
    val layoutDominance: JsInterface = JsInterface.RIGHT,
)
