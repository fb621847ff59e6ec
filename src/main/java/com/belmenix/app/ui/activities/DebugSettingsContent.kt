/*
 * Composes the debug menu full-screen from the activity's view model state, which is collected
 * only while the lifecycle is at least started. Screen effects go to DebugSettingsEvents and back
 * navigation goes to DebugFinishAction. Both are built again on each composition, around the same
 * activity.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.debugmenu.DebugMenuScreen
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/**
 * The content layout of Debug menu.
 *
 */
class DebugSettingsContent(
    private val activity: DebugSettingsActivity
) {
    @Composable
    operator fun invoke() {
        val state by activity.viewModel.state.collectAsStateWithLifecycle()

        DebugMenuScreen(
            state = state,
            onViewEvent = DebugSettingsEvents(activity),
            modifier = Modifier.fillMaxSize(),
            onNavigateBack = DebugFinishAction(activity)
        )
    }
}
