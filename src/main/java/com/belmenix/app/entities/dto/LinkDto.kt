/*
 * Pairs a required url with its display text; neither field may be null.
 */
package com.belmenix.app.entities.dto

data class LinkDto(
    val url: String,
    val text: String,
)
