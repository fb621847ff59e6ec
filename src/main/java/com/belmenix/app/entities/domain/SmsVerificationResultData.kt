/*
 * Verification outcome with success text, validation errors and SMS data; every field is nullable,
 * so callers must null-check.
 */
package com.belmenix.app.entities.domain

class SmsVerificationResultData(
    val successMessage: String?,
    val hasValidationErrors: Boolean?,
    val errors: List<ValidationErrorModel>?,
    val smsVerificationRequired: Boolean?,
    val smsVerificationData: SmsVerificationData?,
)
