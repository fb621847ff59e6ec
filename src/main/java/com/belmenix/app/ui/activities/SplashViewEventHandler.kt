/*
 * Launches loginAndUpdateSession in the view model's scope for every splash action, so the caller
 * never waits for it to finish.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import app.viewmodels.SplashViewModel
import kotlinx.coroutines.launch

internal class SplashViewEventHandler(private val activity: SplashActivity) : (SplashViewModel.Action) -> Unit {
    override fun invoke(action: SplashViewModel.Action) {
        val viewModel = activity.viewModel.value
        viewModel.viewModelScope.launch {
            viewModel.loginAndUpdateSession(action)
        }
    }
}
