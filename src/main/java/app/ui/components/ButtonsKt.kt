/*
 * Builds the app's shared button styles on top of Material 3. IwLabelButton and IwSaveButton only
 * pick colours and supply a Text label, then hand off to IwButton, which sets a body-medium text
 * style, a rounded shape and faded disabled colours on a filled Button. IwTextButton is separate:
 * it wraps a borderless TextButton whose colour and style the caller can override.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle


import app.theme.ButtonTextColor
import app.theme.SaveButtonColor
import app.theme.SaveButtonTextColor

/**
 * Label button on the theme's onSurface container. When disabled, the label uses ButtonTextColor
 * at 30% alpha, set directly on the Text, so the label colour does not come from IwButton's
 * disabled content colour.
 */
@Composable
fun IwLabelButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    IwButton(
        modifier = modifier,
        isEnabled = isEnabled,
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.onSurface,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        Text(
            text = text,
            color = if (isEnabled) ButtonTextColor else ButtonTextColor.copy(alpha = 0.3f)
        )
    }
}

/**
 * Works like IwLabelButton but uses the save colours. A disabled save button shows its label in
 * ButtonTextColor at 30% alpha, not SaveButtonTextColor.
 */
@Composable
fun IwSaveButton(
    modifier: Modifier = Modifier,
    text: String,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    IwButton(
        modifier = modifier,
        isEnabled = isEnabled,
        onClick = onClick,
        containerColor = SaveButtonColor,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        // The label comes from text
        Text(
            text = text,
            color = if (isEnabled) SaveButtonTextColor else ButtonTextColor.copy(alpha = 0.3f)
        )
    }
}

@Composable
fun IwButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    content: @Composable RowScope.() -> Unit
) {
    // Provides bodyMedium as LocalTextStyle around the Button.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.bodyMedium) {
        // RoundedCornerShape(6) takes an Int percent of the shorter side, so a 40dp tall button
        // gets a 2.4dp corner radius. The disabled colours are the given colours faded: the
        // container to 60% alpha and the content to 30%.
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = isEnabled,
            shape = RoundedCornerShape(6),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor.copy(alpha = 0.6f),
                disabledContentColor = contentColor.copy(alpha = 0.3f)
            ),
            content = content
        )
    }
}

@Composable
fun IwTextButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = MaterialTheme.colorScheme.secondary,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    isEnabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Unlike IwButton, this draws no container, and when disabled the text keeps 60% alpha. The
    // default colour and style read MaterialTheme, so they resolve against the theme in effect at
    // the call site.
    TextButton(
        modifier = modifier,
        enabled = isEnabled,
        colors = ButtonDefaults.textButtonColors(
            contentColor = textColor,
            disabledContentColor = textColor.copy(alpha = 0.6f)
        ),
        onClick = onClick,
    ) {
        Text(
            text = text,
            style = textStyle
        )
    }
}
