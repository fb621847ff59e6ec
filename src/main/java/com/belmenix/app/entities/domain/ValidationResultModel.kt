/*
 * Holds a validation outcome: error flag, optional success message and errors.
 */
package com.belmenix.app.entities.domain

data class ValidationResultModel(
    val hasValidationErrors: Boolean,
    val successMessage: String?,
    val errors: List<ValidationErrorModel>?
)
