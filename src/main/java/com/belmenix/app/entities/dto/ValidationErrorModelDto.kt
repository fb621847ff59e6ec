/*
 * Pairs one field name with its error message, both non-null strings.
 */
package com.belmenix.app.entities.dto

data class ValidationErrorModelDto(val field: String, val errorMessage: String)
