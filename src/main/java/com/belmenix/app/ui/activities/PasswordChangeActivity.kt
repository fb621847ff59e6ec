package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AdaptiveThemeContent
import app.viewmodels.PasswordChangeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the logged-in user change the password: date of birth, current password, new password
 * twice.
 */
class PasswordChangeActivity : ComponentActivity() {

    /** Lazy so that the event handler reaches the same view model through `viewModel.value`. */
    val viewModel: Lazy<PasswordChangeViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.value.screenState.collectAsStateWithLifecycle()

            AdaptiveThemeContent {
                PasswordChangeScreenContent(
                    state = state,
                    activity = this,
                )
            }
        }
    }
}
