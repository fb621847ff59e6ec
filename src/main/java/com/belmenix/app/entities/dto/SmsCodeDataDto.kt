package com.belmenix.app.entities.dto

/**
 * Request body that carries the SMS code the user typed in.
 */
data class SmsCodeDataDto(
    val code: String
)
