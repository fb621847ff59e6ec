/*
 * Hosts the user data screen. On creation it sets Compose content that collects the view model's
 * uiState with lifecycle awareness. It passes that State object, not its value, together with the
 * activity itself to UserDataScreenContent inside the adaptive theme.
 */
package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.theme.AdaptiveThemeContent
import app.viewmodels.UserDataViewModel

class UserDataActivity : BaseActivity() {
    /**
     * Koin's lazy delegate creates the view model on the first read of value, which happens in the
     * first composition.
     */
    internal val userViewModel: Lazy<UserDataViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = userViewModel.value.uiState.collectAsStateWithLifecycle()

            AdaptiveThemeContent {
                UserDataScreenContent(
                    state = state,
                    activity = this,
                )
            }
        }
    }
}
