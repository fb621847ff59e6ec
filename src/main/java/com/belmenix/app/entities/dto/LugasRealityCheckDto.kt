/*
 * Carries whether a reality check is needed, with its message; both may be null.
 */
package com.belmenix.app.entities.dto

data class LugasRealityCheckDto(
    val needRealityCheck: Boolean?,
    val message: String?,
)
