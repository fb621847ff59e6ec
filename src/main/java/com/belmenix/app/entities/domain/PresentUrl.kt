/*
 * Wraps a single URL string, which may be null and is not checked.
 */
package com.belmenix.app.entities.domain

data class PresentUrl(
    val url: String?
)
