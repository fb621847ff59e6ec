package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.ui.widgets.BelmenixToolbar
import gr.belmenix.app.R
import app.theme.AppColors
import app.theme.CompactSpacing

val ToolbarHeight = 64.dp
val SectionHeight = 48.dp
val IconSize = 24.dp
val SmallSpacing = 4.dp
val MediumSpacing = 16.dp

/**
 * The Int overload is a percentage of the shorter side, so on a 48dp-high section the corners are
 * about 2.9dp.
 */
val CornerShape = RoundedCornerShape(6)

/**
 * Full-width session toolbar; all sections inherit the toolbar content color.
 */
@Composable
fun SessionBar(
    session: IwSession,
    modifier: Modifier = Modifier,
    title: String? = null,
    authenticated: Boolean = true,
    locked: Boolean = false,
    onClick: (() -> Unit)? = null,
    onToggle: ((Boolean) -> Unit)? = null,
    onText: ((String) -> Unit)? = null,
    onDeposit: (() -> Unit)? = null,
    onWithdraw: (() -> Unit)? = null,
) {
    // Seeded once from locked; later changes to the locked parameter do not reset this state.
    val lockedState = remember { mutableStateOf(locked) }
    // Always starts non-editable; the content below reads and changes this shared state.
    val isEditable = remember { mutableStateOf(false) }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(ToolbarHeight)
            .background(MaterialTheme.colorScheme.primary),
    ) {
        // Every icon and text inside inherits the toolbar content color unless it sets its own
        // tint.
        CompositionLocalProvider(LocalContentColor provides AppColors.toolbarContent) {
            SessionBarContent(
                onClick = onClick,
                isEditable = isEditable,
                lockedState = lockedState,
                onToggle = onToggle,
                value = title,
                authenticated = authenticated,
                session = session,
                onDeposit = onDeposit,
                onWithdraw = onWithdraw,
                onText = onText,
            )
        }
    }
}

/**
 * Shows the user icon, unread message badge and total balance when signed in,
 * otherwise a login button.
 */
@Composable
fun UserAccountBar(
    session: IwSession,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLogin: (() -> Unit)? = null,
) {
    // Signed-out users only get the login button, so onClick is never used in that case.
    if (session.isAuthenticated) {
        // Clicks show no ripple, and the handler stays the same until onClick changes; a null
        // onClick leaves the column clickable but does nothing.
        Column(
            modifier = modifier.fillMaxHeight()
                .clip(CornerShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember(onClick) { { onClick?.invoke() } },
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Badge is drawn after the icon so it sits on top, and its start padding pushes it
            // right of the centred icon.
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_user),
                    contentDescription = "",
                    modifier = Modifier.size(IconSize),
                )
                NotificationBadge(
                    session.unreadMessageCount,
                    Modifier
                        .padding(start = CompactSpacing.badgeOffset)
                        .size(18.dp),
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = session.formattedBalance(BelmenixToolbar.CurrencyType.TOTAL),
                    style = MaterialTheme.typography.bodySmall,
                )
                // The spacer is inside the check so an unlocked wallet leaves no gap after the
                // balance.
                if (session.hasLockedWallet()) {
                    Spacer(Modifier.width(CompactSpacing.itemSpacing))
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = "",
                        modifier = Modifier.size(CompactSpacing.smallIconSize),
                        tint = AppColors.lockIcon,
                    )
                }
            }
        }
    } else {
        // A null onLogin still shows the button, but tapping it does nothing.
        IwTextButton(
            modifier = Modifier.clip(CornerShape),
            text = stringResource(R.string.nav_bar_login),
            onClick = remember(onLogin) { { onLogin?.invoke() } },
        )
    }
}
