/*
 * Groups an optional title with a non-null list of titled footer logo images.
 */
package com.belmenix.app.entities.domain

data class Partner(
    val title: String?,
    val logos: List<FooterImageWithTitle>
)
