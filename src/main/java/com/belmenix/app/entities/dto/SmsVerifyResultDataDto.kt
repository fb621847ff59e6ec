package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Result of a profile or registration step that may ask for SMS verification. Every field may be
 * absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SmsVerifyResultDataDto(
    val successMessage: String? = null,
    val hasValidationErrors: Boolean? = null,
    val errors: List<ValidationErrorModelDto>? = null,
    val smsVerificationRequired: Boolean? = null,
    val smsVerificationData: SmsVerificationDataDto? = null
)
