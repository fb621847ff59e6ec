/*
 * Resets the live view model's side effect to null when the screen ends it.
 */
package com.belmenix.app.ui.fragments

import kotlinx.coroutines.flow.update

internal class LiveClearAction(
    private val fragment: LiveFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sideEffect.update { null }
    }
}
