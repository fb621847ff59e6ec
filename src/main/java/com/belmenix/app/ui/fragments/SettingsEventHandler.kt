/*
 * Passes every settings screen event, unchanged, to the onEvent method of the fragment's lazily
 * resolved view model.
 */
package com.belmenix.app.ui.fragments

import app.event.AppEvent as ComposeViewEvent

internal class SettingsEventHandler(
    private val fragment: SettingsFragment,
) : Function1<ComposeViewEvent, Unit> {

    override fun invoke(event: ComposeViewEvent) {
        fragment.viewModelLazy.value.onEvent(event)
    }
}
