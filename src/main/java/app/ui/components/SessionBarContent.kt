package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import com.belmenix.app.entities.domain.IwSession
import gr.belmenix.app.R

/**
 * One row of the session toolbar, left to right: a back button (when onClick is given or the title
 * is being edited), the title, a lock toggle when onToggle is given, and, when authenticated is
 * true, the deposit and withdraw buttons of a signed-in user followed by the account bar.
 *
 * With onText given, tapping the title makes it editable: each change goes to onText, and the
 * keyboard's done action or the back button ends editing. The title shown is always value, so the caller passes the
 * new text back in.
 */
@Composable
fun SessionBarContent(
    onClick: (() -> Unit)?,
    isEditable: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    onToggle: ((Boolean) -> Unit)?,
    value: String?,
    authenticated: Boolean,
    session: IwSession,
    onDeposit: (() -> Unit)?,
    onWithdraw: (() -> Unit)?,
    onText: ((String) -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = SmallSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While the title is being edited, back ends editing instead of calling onClick.
        if (onClick != null || isEditable.value) {
            IconButton(
                onClick = {
                    if (isEditable.value) isEditable.value = false else onClick?.invoke()
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back_ios),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                )
            }
        }
        val titleModifier = Modifier
            .weight(1f)
            .padding(horizontal = SmallSpacing)
        if (onText != null && isEditable.value) {
            BasicTextField(
                value = value.orEmpty(),
                onValueChange = onText,
                modifier = titleModifier,
                singleLine = true,
                textStyle = MaterialTheme.typography.titleMedium.copy(color = LocalContentColor.current),
                cursorBrush = SolidColor(LocalContentColor.current),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { isEditable.value = false }),
            )
        } else {
            Text(
                text = value.orEmpty(),
                modifier = if (onText != null) {
                    titleModifier.clickable { isEditable.value = true }
                } else {
                    titleModifier
                },
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (onToggle != null) {
            IconButton(
                onClick = {
                    lockedState.value = !lockedState.value
                    onToggle(lockedState.value)
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                    tint = if (lockedState.value) AppColors.lockIcon else LocalContentColor.current,
                )
            }
        }
        if (authenticated) {
            if (session.isAuthenticated && onDeposit != null) {
                IwTextButton(
                    text = stringResource(R.string.menu_item_payin_title),
                    textColor = LocalContentColor.current,
                    onClick = onDeposit,
                )
            }
            if (session.isAuthenticated && onWithdraw != null) {
                IwTextButton(
                    text = stringResource(R.string.menu_item_payout_title),
                    textColor = LocalContentColor.current,
                    onClick = onWithdraw,
                )
            }
            UserAccountBar(
                session = session,
                modifier = Modifier.padding(horizontal = SmallSpacing),
            )
        }
    }
}
