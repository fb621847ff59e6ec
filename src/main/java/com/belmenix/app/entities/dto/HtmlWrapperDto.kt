/*
 * Wraps a single non-null HTML string as an immutable value.
 */
package com.belmenix.app.entities.dto

data class HtmlWrapperDto(
    val html: String
)
