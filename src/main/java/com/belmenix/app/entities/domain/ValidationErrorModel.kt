/*
 * Associates one field name with its validation error message text.
 */
package com.belmenix.app.entities.domain

data class ValidationErrorModel(
    val field: String,
    val errorMessage: String
)
