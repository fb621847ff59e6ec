/*
 * Bundles a validation-error flag with a nullable success message and a nullable list of
 * ValidationErrorModelDto entries.
 */
package com.belmenix.app.entities.dto

data class ValidationResultModelDto(
    val hasValidationErrors: Boolean,
    val successMessage: String?,
    val errors: List<ValidationErrorModelDto>?
)
