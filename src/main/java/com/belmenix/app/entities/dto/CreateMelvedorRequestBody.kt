/*
 * Request body whose only field is an integer outcome id.
 */
package com.belmenix.app.entities.dto

data class CreateMelvedorRequestBody(
    val outcomeId: Int
)
