/*
 * Renders the password-change screen from the current state value, with a nav controller
 * remembered across recompositions and events sent to a PasswordChangeEventHandler bound to the
 * activity.
 */
package com.belmenix.app.ui.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.compose.rememberNavController
import app.ui.compose.ChangePasswordScreen
import app.viewmodels.PasswordChangeViewModel

@Composable
fun PasswordChangeScreenContent(
    state: State<PasswordChangeViewModel.PasswordChangeScreenState>,
    activity: PasswordChangeActivity
) {
    ChangePasswordScreen(
        navController = rememberNavController(),
        state = state.value,
        onViewEvent = PasswordChangeEventHandler(activity)
    )
}
