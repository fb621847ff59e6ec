package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.AdaptiveThemeContent
import app.viewmodels.DebugSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The debug menu: host settings, trackers, push tokens and ad ids. Saving the host settings ends
 * the app's process, so the next start uses them.
 */
class DebugSettingsActivity : ComponentActivity() {

    val viewModel by viewModel<DebugSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AdaptiveThemeContent {
                DebugSettingsContent(this)()
            }
        }
    }
}
