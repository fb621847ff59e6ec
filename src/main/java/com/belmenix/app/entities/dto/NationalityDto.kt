/*
 * Pairs a key with a name, both of them non-nullable.
 */
package com.belmenix.app.entities.dto

data class NationalityDto(
        val key: String,
        val name: String,
)
