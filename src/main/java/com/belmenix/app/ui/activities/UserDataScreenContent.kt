/*
 * Renders the user-data screen from the current state value, with a remembered nav controller and
 * view events routed to a UserDataEventHandler bound to the activity.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.compose.rememberNavController
import app.ui.demo.UserDataScreen
import app.viewmodels.UserDataViewModel

@Composable
fun UserDataScreenContent(
    state: State<UserDataViewModel.UserDataScreenState>,
    activity: UserDataActivity
) {
    UserDataScreen(
        navController = rememberNavController(),
        state = state.value,
        onViewEvent = UserDataEventHandler(activity)
    )
}
