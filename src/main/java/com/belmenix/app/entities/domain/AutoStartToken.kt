/*
 * Wraps a single nullable autoStartToken string, so a missing token is representable.
 */
package com.belmenix.app.entities.domain

data class AutoStartToken(
    val autoStartToken: String?
)
