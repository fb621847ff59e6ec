package modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.theme.CompactSpacing

/**
 * Layout of a section title bar: full width, with the compact title padding above and below.
 */
fun Modifier.titleBarLayout(): Modifier =
    fillMaxWidth().padding(vertical = CompactSpacing.titlePadding)
