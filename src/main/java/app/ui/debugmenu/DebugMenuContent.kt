/*
 * Holds the fixed composable pieces of the debug menu as reusable slot lambdas: the title, the
 * back icon, button labels, field labels and read-only hint values. Field labels use the
 * bodyMedium style, and the shown values use the HintText color. The object also keeps a private
 * screen built from a default view state and no-op handlers.
 */
package app.ui.debugmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors
import app.viewmodels.DebugSettingsViewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Each slot is a val, so its lambda is created once when the object initializes, and the same
 * instance is handed out on every use.
 */
object DebugMenuSlots {

    /**
     * The title is limited to one line and ends with an ellipsis instead of wrapping when space
     * runs short.
     */
    val WelcomeTitleSlot: @Composable () -> Unit = {
        Text(
            text = "Welcome to Debug Menu",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall
        )
    }

    val BackIconSlot: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowBack, "Back")
    }

    /**
     * The RowScope receiver matches the content parameter of Material3 buttons, which lays its
     * content out in a Row.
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
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Fixed host text drawn in the hint color; it is display only and is not read by any code
     * here.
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
            style = MaterialTheme.typography.bodyMedium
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
            style = MaterialTheme.typography.bodyMedium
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
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * Always shows the same six asterisks, whatever the real password is.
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
        DebugMenuScreen(DebugSettingsViewModel.DebugSettingsViewState(), NoOpEventHandler, Modifier, NoOpAction)
    }
}
