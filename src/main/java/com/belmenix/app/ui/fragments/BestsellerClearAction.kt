/*
 * Clears the view model's side effect by setting its state flow back to null.
 */
package com.belmenix.app.ui.fragments

import app.viewmodels.PreMatchesBaseViewModel
import kotlinx.coroutines.flow.update

internal class BestsellerClearAction(
    private val viewModel: PreMatchesBaseViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.sideEffect.update { null }
    }
}
