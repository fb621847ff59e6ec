/*
 * Holds tax info text and a details URL; taxInfoOpened defaults to false.
 */
package com.belmenix.app.entities.domain

data class TaxDescription(
    val infoText: String,
    val detailsAbsoluteUrl: String,
    val taxInfoOpened: Boolean = false
)
