/*
 * Runs composeSlotsLogout in a new coroutine on the given scope; it sets a 24-hour casino
 * exclusion, refreshes balances and reloads the web view.
 */
package com.belmenix.app.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * ComposeSlotsFragment - Launches composeSlotsLogout in the given scope
 */
class ComposeSlotsLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val fragment: ComposeSlotsFragment
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            composeSlotsLogout(fragment)
        }
    }
}
