/*
 * Username validity result with optional proposed alternatives, null unless supplied.
 */
package com.belmenix.app.entities.domain

data class UserNameValidation(
    val isValid: Boolean,
    val proposedUsernames: List<String>? = null
)
