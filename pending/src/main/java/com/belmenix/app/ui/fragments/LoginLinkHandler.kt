package com.belmenix.app.ui.fragments

import error.ErrorLogger

/**
 * LoginFragment - Link click handler
 */
class LoginLinkHandler(
    private val fragment: LoginFragment,
) : (String) -> Unit {
    /**
     * Every clicked link goes to ErrorLogger.handleLink unfiltered.
     */
    override fun invoke(it: String) {
        ErrorLogger.handleLink(fragment, it)
    }
}
