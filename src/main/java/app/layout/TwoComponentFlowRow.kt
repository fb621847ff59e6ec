/*
 * Lays out two composable slots side by side, or stacks them when too little width remains beside
 * the dominant slot. The dominant child is measured first against the full width. The other child
 * then gets the leftover width, or the full width when stacking. The row always reports the
 * incoming max width.
 */
package app.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * A FlowRow that can only contain two elements, with extra preferences.
 */
@Composable
fun TwoComponentFlowRow(
    modifier: Modifier = Modifier,
    config: TwoComponentFlowRowConfig = TwoComponentFlowRowConfig(),
    left: @Composable ColumnScope.() -> Unit,
    right: @Composable ColumnScope.() -> Unit,
) {
    // Keyed on the config, so the policy is rebuilt whenever any config field changes, because
    // data-class equality compares every field.
    val measurePolicy = remember(config) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // The percentage and the reported row width both depend on a finite max width, so
                // an unbounded width fails immediately.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throw RuntimeException("Need to specify width constraint for TwoComponentFlowRow")
                }
                val verticalSpacing = config.verticalSpacing.roundToPx()
                val horizontalSpacing = config.horizontalSpacing.roundToPx()
                // Zero min width lets each child keep its natural width instead of being stretched
                // to fill the row.
                val c = constraints.copy(minWidth = 0)
                val firstMeasurable = when (config.layoutDominance) {
                    JsInterface.LEFT -> measurables[0]
                    JsInterface.RIGHT -> measurables[1]
                }
                val secondMeasurable = when (config.layoutDominance) {
                    JsInterface.LEFT -> measurables[1]
                    JsInterface.RIGHT -> measurables[0]
                }
                val firstPlaceable = firstMeasurable.measure(c)
                val newWidth =
                    constraints.maxWidth - (firstPlaceable.width + horizontalSpacing)
                // Share of the total width left for the other child. Example: max 400, dominant
                // 260 and spacing 20 leave 120, which is 30 percent; under the default 40 the
                // slots stack. A 180-wide dominant child leaves 50 percent and stays side by side.
                val maxWidthPercent = 100f / constraints.maxWidth * newWidth
                val secondPlaceable: Placeable
                val h: Int
                // Stack the components when the width left beside the dominant one falls under breakDownPoint percent
                if (maxWidthPercent < config.breakDownPoint) {
                    secondPlaceable = secondMeasurable.measure(c)
                    h = secondPlaceable.height + firstPlaceable.height + verticalSpacing
                } else {
                    val c2 = c.copy(maxWidth = newWidth)
                    secondPlaceable = secondMeasurable.measure(c2)
                    h = maxOf(firstPlaceable.height, secondPlaceable.height)
                }

                return layout(constraints.maxWidth, h, emptyMap()) {
                    val (left, right) = when (config.layoutDominance) {
                        JsInterface.LEFT -> Pair(firstPlaceable, secondPlaceable)
                        JsInterface.RIGHT -> Pair(secondPlaceable, firstPlaceable)
                    }
                    if (maxWidthPercent < config.breakDownPoint) {
                        left.place(0, 0)
                        // When stacked, the left slot is always on top, whichever slot is
                        // dominant.
                        right.place(0, left.height + verticalSpacing)
                    } else {
                        left.place(0, 0)
                        // Side by side, the right slot is aligned to the trailing edge, so any
                        // free width sits between the two slots.
                        right.place(constraints.maxWidth - right.width, 0)
                    }
                }
            }

        }
    }
    // Wrapping each slot in a Column yields exactly two measurables, index 0 for left and 1 for
    // right.
    Layout(
        content = {
            Column {
                left()
            }
            Column {
                right()
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
