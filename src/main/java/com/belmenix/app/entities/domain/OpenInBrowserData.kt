/*
 * Wraps a single URL string as the data for opening in a browser.
 */
package com.belmenix.app.entities.domain

data class OpenInBrowserData(
    val url: String
)
