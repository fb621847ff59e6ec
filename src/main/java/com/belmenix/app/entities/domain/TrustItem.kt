/*
 * Pairs HTML-formatted text with an image URL for one trust item.
 */
package com.belmenix.app.entities.domain

data class TrustItem(
    val textHtml: Html,
    val imageUrl: String,
)
