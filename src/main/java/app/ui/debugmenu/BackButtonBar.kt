/*
 * Shows the shared back-arrow icon as a button that calls onBack when tapped.
 */
package app.ui.debugmenu

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun BackButtonBar(onBack: () -> Unit) {
	IconButton(
		{ onBack() },
		content = DebugMenuSlots.BackIconSlot
	)
}
