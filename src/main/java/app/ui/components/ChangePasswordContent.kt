/*
 * Lays out one row of the change-password screen and switches it between a summary view and the
 * text-entry fields. The shared visibleState decides which one fades in: false shows
 * ChangePasswordDialogContent and true shows ChangePasswordDialogTextFields. visibleState and
 * loadingState are passed down as MutableState, so the child content can flip them. The back
 * button reads them when pressed to decide whether to close the fields or dismiss the whole flow.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.CompactSpacing

import com.belmenix.app.entities.domain.IwSession

@Composable
internal fun ChangePasswordContent(
    onDismiss: (() -> Unit)?,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    title: String,
    enabled: Boolean,
    session: IwSession,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    maxLength: Int,
    onTextChange: (String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = CompactSpacing.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button, shown when a dismiss action exists or the text fields are visible
        if (onDismiss != null || visibleState.value) {
            // The click lambda is remembered on the states and callbacks it captures, so it is
            // rebuilt only when one of them changes. Pressing back while the fields are shown
            // hides them and reports the current loading value through onCheckedChange. Otherwise
            // it calls onDismiss, which is skipped when null.
            IconButton(
                onClick = remember(visibleState, loadingState, onCheckedChange, onDismiss) {
                    {
                        if (visibleState.value) {
                            visibleState.value = false
                            onCheckedChange(loadingState.value)
                        } else {
                            onDismiss?.invoke()
                        }
                    }
                }
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // The spacer is added only together with the back button, so without the button the
            // content starts right at the row's padding.
            Spacer(Modifier.width(CompactSpacing.horizontalPadding))
        }

        // Both AnimatedVisibility blocks sit in the same Row with opposite visibility, so during a
        // toggle one fades out while the other fades in beside it.
        AnimatedVisibility(visible = !visibleState.value, enter = fadeIn(), exit = fadeOut()) {
            ChangePasswordDialogContent(
                title = title,
                enabled = enabled,
                session = session,
                onConfirm = onConfirm,
                onCancel = onCancel,
                maxLength = maxLength,
                asyncLoading = loadingState,
                visibleState = visibleState,
                onCheckedChange = onCheckedChange
            )
        }

        AnimatedVisibility(visible = visibleState.value, enter = fadeIn(), exit = fadeOut()) {
            ChangePasswordDialogTextFields(
                maxLength = maxLength,
                onTextChange = onTextChange
            )
        }
    }
}
