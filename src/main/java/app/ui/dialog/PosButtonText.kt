/*
 * Builds composable button content showing the positive button's text, resolved with LocalContext
 * when composed rather than when built.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belmenix.app.entities.domain.base.DialogConfig

fun PosButtonText(config: DialogConfig): @Composable (RowScope.() -> Unit) =
    { Text(config.posButton.text.unwrap(LocalContext.current)) }
