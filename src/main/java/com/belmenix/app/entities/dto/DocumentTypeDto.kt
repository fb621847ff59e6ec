/*
 * Key and value string pair that describes one document type.
 */
package com.belmenix.app.entities.dto

data class DocumentTypeDto(
    val key: String,
    val value: String
)
