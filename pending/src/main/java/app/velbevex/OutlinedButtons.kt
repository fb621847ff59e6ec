package app.velbevex

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.layout.ButtonRowScope
import app.text.TextAlignment
import app.theme.AppTheme
import app.util2.AppHelper

import gr.belmenix.app.R

/**
 * Because this is a getter, every read returns a new lambda. The label is looked up through
 * AppHelper at each composition.
 */
val closeButtonContent: @Composable ButtonRowScope.() -> Unit
    get() = {
        Text(
            text = AppHelper.getStringResource(R.string.general_button_close),
            color = AppTheme.textColor,
            textAlign = TextAlignment(3),
            style = MaterialTheme.typography.h,
        )
    }
