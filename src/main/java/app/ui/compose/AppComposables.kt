/*
 * Holds a shared composable lambda that draws the expand-more arrow icon.
 */
package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import gr.belmenix.app.R

object AppComposables {
    /**
     * Because this is a val, every caller shares one lambda instance.
     */
    val expandMoreIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_expand_more_32),
            contentDescription = ""
        )
    }
}
