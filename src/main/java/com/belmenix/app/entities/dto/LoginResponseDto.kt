/*
 * Holds a login reply: its status, account data, error messages, and redirect, license or
 * registration URLs.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.belmenix.app.entities.domain.AccountData

/**
 * Unknown JSON properties are skipped rather than failing deserialization, and every field may be
 * null, so callers must check each one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginResponseDto(
    val accountCulture: String?,
    val accountData: AccountData?,
    val redirectUrl: String?,
    val status: String?,
    val isLicenseViolation: Boolean?,
    val urlForLicense: String?,
    val errorMessages: List<String>?,
    val mustCompleteRegistration: Boolean?,
    val registrationUrl: String?
)
