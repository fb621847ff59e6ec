package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AdaptiveThemeContent
import app.viewmodels.InboxViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the user's inbox: open and closed support tickets. The screen loads the tickets each time
 * it resumes.
 */
class InboxActivity : ComponentActivity() {

    /** Lazy so that the event handler reaches the same view model through `viewModel.value`. */
    val viewModel: Lazy<InboxViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.value.screenState.collectAsStateWithLifecycle()

            AdaptiveThemeContent {
                InboxScreenContent(
                    state = state,
                    activity = this,
                )
            }
        }
    }
}
