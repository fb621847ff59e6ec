/*
 * Per-platform flags; forcedUpdateVersion is a required, non-null version string.
 */
package com.belmenix.app.entities.domain

data class AppFlags(
    val forcedUpdateVersion: String
)
