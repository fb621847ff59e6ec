/*
 * Lays out the change-password dialog body as a title above a row of two text buttons, both
 * labelled from string resources. The buttons only forward their clicks to onCancel and onConfirm.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.util2.AppHelper.getStringResource
import com.belmenix.app.entities.domain.IwSession
import gr.belmenix.app.R

/**
 * The title over a cancel and an OK button; OK is enabled only when enabled is true.
 */
@Composable
internal fun ChangePasswordDialogContent(
    title: String,
    enabled: Boolean,
    session: IwSession,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    maxLength: Int,
    asyncLoading: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit
) {
    Column {
        Text(text = title, style = MaterialTheme.typography.titleMedium)
        Row {
            // Cancel comes first in the Row, so it is drawn to the left of OK.
            IwTextButton(text = getStringResource(R.string.general_label_cancel), onClick = onCancel)
            // The enabled flag goes straight to isEnabled.
            IwTextButton(text = getStringResource(R.string.general_label_ok), isEnabled = enabled, onClick = onConfirm)
        }
    }
}
