/*
 * Passes each link clicked on the login screen, together with the fragment, to
 * ErrorLogger.handleLink.
 */
package com.belmenix.app.ui.fragments

import app.logging.ErrorLogger

/**
 * LoginFragment - Link click handler
 */
class LoginLinkHandler(
    private val fragment: LoginFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        ErrorLogger.handleLink(fragment, it)
    }
}
