/*
 * Two composables build a single-line, underline-style text input. PasswordField keeps a local
 * show/hide flag, toggled by its trailing icon button, and passes a masking or pass-through visual
 * transformation to DecoratedTextField. DecoratedTextField wraps BasicTextField in a Material3
 * DecorationBox with transparent containers. It colours the label from the enabled, error and
 * focus state, and animates an error line in under the field. The caller owns the text: edits only
 * reach the screen when the caller feeds the new value back through the value parameter.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.ErrorColor

/**
 * Renders a password input whose error message, when non-null, turns the label red and appears
 * below the field; the caller's keyboard options are kept except that the keyboard type is forced
 * to Password.
 */
@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    label: String,
    password: String,
    error: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit
) {
    // Starts hidden; because plain remember is used, the flag resets to hidden whenever this call
    // leaves the composition or the activity is recreated.
    var isPasswordVisible: Boolean by remember { mutableStateOf(false) }
    // ShowAlways keeps the toggle button reachable even when the field is not focused, so the user
    // can reveal the text before tapping into it.
    DecoratedTextField(
        modifier = modifier,
        label = label,
        value = password,
        onValueChange = onValueChange,
        trailingIcon = {
            IconButton(
                onClick = {
                    isPasswordVisible = !isPasswordVisible
                },
            ) {
                // The icon shows the action the tap performs: while the text is visible it shows
                // VisibilityOff with the description "Hide password", otherwise Visibility with
                // "Show password".
                Icon(
                    imageVector = if (isPasswordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                    contentDescription = "${if (isPasswordVisible) "Hide" else "Show"} password"
                )
            }
        },
        visualTransformation = if (isPasswordVisible) {
            // Only the drawn text changes; onValueChange still receives the real characters in
            // both modes.
            VisualTransformation.None
        } else {
            // Draws each character as a mask symbol; the underlying value and cursor positions are
            // unchanged.
            PasswordVisualTransformation()
        },
        trailingIconVisibility = FocusVisibility.ShowAlways,
        supportingText = error,
        keyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Password),
        keyboardActions = keyboardActions
    )
}

/**
 * A null value is shown as an empty field, and a null or empty placeholder or label leaves that
 * slot out entirely.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DecoratedTextField(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    value: String? = null,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
    placeholder: String? = "",
    label: String? = "",
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingIconVisibility: FocusVisibility = FocusVisibility.ShowIfFocus,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    enabled: Boolean = true,
    readOnly: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorColor: Color = MaterialTheme.colorScheme.primary
) {
    // BasicTextField and DecorationBox are both given this same interactionSource, so the focus
    // events the text field emits here also drive the label colour and the trailing icon
    // visibility.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Label color depends on enabled, error and focus state
    val labelColor by rememberUpdatedState(
        if (!enabled) {
            // Being disabled is checked first, so a disabled field stays dimmed even when an error
            // is set.
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
        } else if (!supportingText.isNullOrEmpty()) {
            // Error wins over focus: for an enabled, focused field with supportingText "Too
            // short", this branch is taken and the label is drawn in ErrorColor.
            ErrorColor
        } else if (isFocused) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
        }
    )
    // Transparent containers leave only the indicator line visible, drawn at 0.6 alpha when
    // focused and 0.3 when not.
    val colors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        cursorColor = cursorColor,
        focusedIndicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        unfocusedIndicatorColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
        focusedTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
        unfocusedTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
    )
    Column(modifier = modifier) {
        // The colour is read from the caller's style before copying, so the disabled state dims
        // that exact colour to 0.3 alpha.
        val textColor = textStyle.color
        // singleLine is set here and in the DecorationBox so both use the same layout, and the
        // zero content padding lines the text up with the Column's edges.
        BasicTextField(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = TextFieldDefaults.MinHeight),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle.copy(color = if (!enabled) textColor.copy(alpha = 0.3f) else textColor),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value ?: "",
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    placeholder = if (placeholder.isNullOrEmpty()) null else {
                        {
                            // The placeholder reuses the text style, so its size matches the input
                            // text, and it is dimmed the same way when the field is disabled.
                            Text(
                                text = placeholder,
                                style = textStyle.copy(
                                    color = if (enabled) textStyle.color else textStyle.color.copy(alpha = 0.3f)
                                )
                            )
                        }
                    },
                    label = if (label.isNullOrEmpty()) null else {
                        { Text(text = label, color = labelColor) }
                    },
                    trailingIcon = {
                        // Shown either always or only while the field has focus
                        if (enabled && (trailingIconVisibility == FocusVisibility.ShowAlways || isFocused)) {
                            // A null trailingIcon renders nothing, and a disabled field hides the
                            // icon even with ShowAlways.
                            trailingIcon?.invoke()
                        }
                    },
                    colors = colors,
                    contentPadding = PaddingValues(0.dp)
                )
            }
        )
        // Visibility depends on null, not on emptiness: an empty string still opens the error row
        // but leaves the label uncoloured.
        AnimatedVisibility(visible = supportingText != null) {
            // The fallback is needed because the exit animation keeps composing this Text after
            // supportingText has turned null.
            Text(
                text = supportingText ?: "",
                modifier = Modifier.padding(top = 4.dp),
                color = ErrorColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
