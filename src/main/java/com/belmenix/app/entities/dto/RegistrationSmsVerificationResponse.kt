package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Answer to a registration SMS code: the code check itself, and the registration result, which is
 * null when registration did not go ahead.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RegistrationSmsVerificationResponse(
    val smsCodeResult: ValidationResultModelDto,
    val registrationResult: SmsVerifyResultDataDto? = null
)
