package com.belmenix.app.entities.dto

/**
 * Tells where an SMS code went; only the message is always present.
 */
data class SmsVerificationDataDto(
    val codeSentMessage: String,
    val mobileNumber: String? = null,
    val generatedCode: String? = null
)
