/*
 * Supplies the content for a close button: one centered label, read from a string resource, drawn
 * in the app's text color with the labelLarge style.
 */
package app.velbevex

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.util2.AppHelper

import gr.belmenix.app.R

/**
 * This is a getter rather than a stored value, so each read builds a new lambda; its RowScope
 * receiver lets it be passed where row content is expected.
 */
val closeButtonContent: @Composable RowScope.() -> Unit
    get() = {
        Text(
            text = AppHelper.getStringResource(R.string.general_button_close),
            color = AppTheme.textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge,
        )
    }
