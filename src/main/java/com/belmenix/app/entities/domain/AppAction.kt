/*
 * Sealed set of screen actions, each carrying one String that its screen needs.
 */
package com.belmenix.app.entities.domain

sealed class AppAction {
    class ShowLocationDisallowedScreen(val disallowedReason: String) : AppAction()
    class ShowForcedUpdateScreen(val appVersion: String) : AppAction()
}
