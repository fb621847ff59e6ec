/*
 * Forwards every login screen event unchanged to the login view model's onEvent.
 */
package com.belmenix.app.ui.fragments

import app.event.AppEvent

internal class LoginEventHandler(
    private val fragment: LoginFragment,
) : (AppEvent) -> Unit {
    
    override fun invoke(event: AppEvent) {
        fragment.viewModel.onEvent(event)
    }
}
