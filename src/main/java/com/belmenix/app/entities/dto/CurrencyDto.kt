/*
 * Pairs a currency key with its name; both are required, non-null strings.
 */
package com.belmenix.app.entities.dto

data class CurrencyDto(
    val key: String,
    val name: String
)
