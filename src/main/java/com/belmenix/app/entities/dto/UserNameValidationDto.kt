/*
 * Holds a username validity flag; proposedUsernames is null unless a list is passed.
 */
package com.belmenix.app.entities.dto

data class UserNameValidationDto(val isValid: Boolean, val proposedUsernames: List<String>? = null)
