/*
 * Describes one language option; display name, culture name and flag are required.
 */
package com.belmenix.app.entities.dto

data class LanguageInfoDto(
    val displayName: String,
    val cultureName: String,
    val flag: String,
)
