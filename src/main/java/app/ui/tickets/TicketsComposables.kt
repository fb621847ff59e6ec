/*
 * Holds reusable composable lambdas for the tickets list. Two are section headers for open and
 * closed tickets, drawn as TitleBars with compact padding, and one is an add icon.
 */
package app.ui.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimensions
import app.ui.components.TitleBar
import app.util2.AppHelper
import gr.belmenix.app.R

object TicketsComposables {

    /**
     * The LazyItemScope receiver lets this be passed as item content in a lazy list. The label is
     * looked up through AppHelper each time the lambda runs.
     */
    val openSectionLambda: @Composable LazyItemScope.() -> Unit = {
        TitleBar(
            label = AppHelper.getStringResource(R.string.tickets_label_open_section),
            modifier = Modifier.padding(
                horizontal = Dimensions.CompactSpacing.horizontalSpacing,
                vertical = Dimensions.CompactSpacing.verticalSpacing
            )
        )
    }

    /**
     * Uses the same padding as the open section, so both headers line up.
     */
    val closedSectionLambda: @Composable LazyItemScope.() -> Unit = {
        TitleBar(
            label = AppHelper.getStringResource(R.string.tickets_label_closed_section),
            modifier = Modifier.padding(
                horizontal = Dimensions.CompactSpacing.horizontalSpacing,
                vertical = Dimensions.CompactSpacing.verticalSpacing
            )
        )
    }

    val addIconLambda: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Add,
            contentDescription = ""
        )
    }

}
