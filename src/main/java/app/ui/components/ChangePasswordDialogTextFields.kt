package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.util2.AppHelper.getStringResource
import gr.belmenix.app.R

/**
 * A new-password field that keeps its own text; input longer than maxLength is ignored, the rest goes to onTextChange.
 */
@Composable
internal fun ChangePasswordDialogTextFields(
    maxLength: Int,
    onTextChange: (String) -> Unit
) {
    var password by remember { mutableStateOf("") }
    PasswordField(
        label = getStringResource(R.string.change_password_placeholder_new_password),
        password = password,
        onValueChange = {
            if (it.length <= maxLength) {
                password = it
                onTextChange(it)
            }
        }
    )
}
