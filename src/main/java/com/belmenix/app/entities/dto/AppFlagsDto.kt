/*
 * Carries one value per platform, the forced update version as a string.
 */
package com.belmenix.app.entities.dto

data class AppFlagsDto(
    val forcedUpdateVersion: String,
)
