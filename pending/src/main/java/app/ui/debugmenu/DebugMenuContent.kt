package app.ui.debugmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ub_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import app.viewmodels.DebugSettingsViewModel
import h0.b_2

/**
 * Each slot is one lambda instance held by this object, so every caller and every recomposition
 * receives the same content.
 */
object DebugMenuSlots {

    /**
     * Limited to one line with an ellipsis, so a narrow bar cuts the title short instead of
     * wrapping it.
     */
    val WelcomeTitleSlot: @Composable () -> Unit = {
        Text(
            text = "Welcome to Debug Menu",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ub_2.a_5.current.f
        )
    }

    val BackIconSlot: @Composable () -> Unit = {
        Icon(b_2.a(), "Back")
    }

    /**
     * The RowScope receiver means these slots fit only where a row-scoped content lambda is
     * expected, such as button content.
     */
    val CopyFcmTokenButtonSlot: @Composable RowScope.() -> Unit = {
        Text("Copy FCM Token")
    }

    val CopyHuaweiTokenButtonSlot: @Composable RowScope.() -> Unit = {
        Text("Copy Huawei Push Token")
    }

    val CustomHostUrlLabelSlot: @Composable () -> Unit = {
        Text(
            text = "Custom Host Url",
            style = ub_2.a_5.current.k
        )
    }

    /**
     * This is fixed text. It is not read from the view state, so changing the host does not update
     * it.
     */
    val ProdUrlTextSlot: @Composable () -> Unit = {
        Text(
            text = "http://primary-host.example",
            color = AppColors.HintText
        )
    }

    val CustomSignalRUrlLabelSlot: @Composable () -> Unit = {
        Text(
            text = "Custom SignalR Url",
            style = ub_2.a_5.current.k
        )
    }

    val DevUrlTextSlot: @Composable () -> Unit = {
        Text(
            text = "http://staging-host.example:8828",
            color = AppColors.HintText
        )
    }

    val UsernameLabelSlot: @Composable () -> Unit = {
        Text(
            text = "Username",
            style = ub_2.a_5.current.k
        )
    }

    val DebugUserLabelSlot: @Composable () -> Unit = {
        Text(
            text = "demo_account",
            color = AppColors.HintText
        )
    }

    val PasswordLabelSlot: @Composable () -> Unit = {
        Text(
            text = "Password",
            style = ub_2.a_5.current.k
        )
    }

    /**
     * The mask is always six asterisks, whatever password is stored.
     */
    val PasswordMaskSlot: @Composable () -> Unit = {
        Text(
            text = "******",
            color = AppColors.HintText
        )
    }

    val SaveRestartButtonSlot: @Composable RowScope.() -> Unit = {
        Text("Save & Restart App")
    }

    // Debug menu built from a default view state and no-op callbacks
    private val DebugSettingsContent: @Composable () -> Unit = {
        DebugMenuContent(DebugSettingsViewModel.DebugSettingsViewState(), NoOpEventHandler, Modifier, NoOpAction)
    }
}
