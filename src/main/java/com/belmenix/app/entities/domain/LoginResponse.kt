/*
 * Holds a login reply read by Jackson; every field except mustCompleteRegistration is nullable.
 */
package com.belmenix.app.entities.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON properties not declared here are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoginResponse(
    val accountCulture: String?,
    val accountData: AccountData?,
    val redirectUrl: String?,
    val status: String?,
    val isLicenseViolation: Boolean?,
    val urlForLicense: String?,
    val errorMessages: List<String>?,
    val mustCompleteRegistration: Boolean,
    val registrationUrl: String?
)
