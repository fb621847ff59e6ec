/*
 * Callback that launches resetErrorStateCoroutine in the view model's own scope, so the work is
 * cancelled when that view model is cleared.
 */
package com.belmenix.app.ui.activities

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.viewmodels.BaseViewModel
import app.viewmodels.resetErrorStateCoroutine

class UserSettingsRefresh(
    private val viewModel: BaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            resetErrorStateCoroutine(viewModel)
        }
    }
}
