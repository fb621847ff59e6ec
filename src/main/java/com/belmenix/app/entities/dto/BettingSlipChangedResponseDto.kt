/*
 * Reports a slip change status plus an optional error message, null by default.
 */
package com.belmenix.app.entities.dto

data class BettingSlipChangedResponseDto(
    val status: String,
    val errorMessage: String? = null
)
