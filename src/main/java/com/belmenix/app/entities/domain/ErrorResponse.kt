/*
 * Carries error details read by Jackson, which skips unknown JSON properties; every field,
 * including the session-timeout flag, may be null.
 */
package com.belmenix.app.entities.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResponse(
    val reason: String?,
    val title: String?,
    val message: String?,
    val location: String?,
    val buttonText: String?,
    val isSessionTimeout: Boolean?,
    val errorMessage: String?,
)
