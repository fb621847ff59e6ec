/*
 * Renders the inbox screen from the current state value and sends its events to a new
 * InboxEventHandler bound to the activity.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.compose.rememberNavController
import app.ui.tickets.InboxScreen
import app.viewmodels.InboxViewModel

@Composable
fun InboxScreenContent(state: State<InboxViewModel.InboxScreenState>, activity: InboxActivity) {
    InboxScreen (
        navController = rememberNavController(),
        state = state.value,
        onEvent = InboxEventHandler(activity)
    )
}
