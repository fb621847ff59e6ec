/*
 * Describes a selectable language by display name, culture name and optional flag.
 */
package com.belmenix.app.entities.domain

data class LanguageInfo(
    val displayName: String,
    val cultureName: String,
    val flag: String?
)
