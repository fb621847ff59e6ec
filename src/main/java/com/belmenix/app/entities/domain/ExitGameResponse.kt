/*
 * Wraps a single flag telling whether an exit game is defined.
 */
package com.belmenix.app.entities.domain

data class ExitGameResponse(
    val exitGameDefined: Boolean,
)
