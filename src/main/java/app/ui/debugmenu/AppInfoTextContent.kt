/*
 * Renders the debug info record as a single multi-line Text in the bodyMedium style, with one
 * labelled field per line.
 */
package app.ui.debugmenu

import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.models.AdIdFetcher

@Composable
internal fun AppInfoTextContent(
	info: AdIdFetcher.DebugInfo
) {
	// The GMS and HMS flags share one line, three spaces apart, and the Braze debug string takes
	// the last line with no label.
	Text(
		"App Version: ${info.appVersion} (${info.versionNumber})" +
				"\nPackage Name: ${info.packageName}" +
				"\nCountry: ${info.country}" +
				"\nTarget Platform: ${info.targetPlatform}" +
				"\nTarget Branch: ${info.targetBranch}" +
				"\nDebug Minify Enabled: ${info.debugMinifyEnabled}" +
				"\nhas GMS: ${info.isGMS}" +
				"   has HMS: ${info.isHMS}" +
				"\nHMS AppId: ${info.hmsAppID}" +
				"\n${info.brazeDebugString}",
		style = MaterialTheme.typography.bodyMedium
	)
}
