/*
 * One row of detail data: label, text, a numeric amount and an integer type.
 */
package com.belmenix.app.entities.dto

data class DetailRowDto(
    val label: String,
    val text: String,
    val amount: Double,
    val type: Int
)
