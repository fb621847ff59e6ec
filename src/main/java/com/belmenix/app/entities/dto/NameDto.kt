/*
 * Holds a text value plus short and long forms, each of them nullable.
 */
package com.belmenix.app.entities.dto

data class NameDto(
        val text: String?,
        val shortName: String?,
        val longName: String?,
)
