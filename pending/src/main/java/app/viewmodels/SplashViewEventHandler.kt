/*
 * Turns each splash view event into a state update; Skip and Proceed both end in Finished, and
 * Exit ends in Exit.
 */
package app.viewmodels

import kotlinx.coroutines.flow.update

internal suspend fun SplashViewModel.handleViewEvent(event: SplashViewModel.ViewEvent) {
    when (event) {
        SplashViewModel.ViewEvent.Skip -> {
            startupSettings.setEnabled(false)
            state.update { _ -> SplashViewModel.State.Finished }
        }

        SplashViewModel.ViewEvent.Proceed -> {
            // The handler suspends here, so Finished is set only after the startup tasks return.
            runStartupTasks()
            state.update { _ -> SplashViewModel.State.Finished }
        }

        SplashViewModel.ViewEvent.Exit -> {
            state.update { _ -> SplashViewModel.State.Exit }
        }
    }
}
