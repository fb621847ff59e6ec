/*
 * Carries a flag saying whether a reality check is needed, plus its message.
 */
package com.belmenix.app.entities.domain

data class LugasRealityCheck(
    val needRealityCheck: Boolean,
    val message: String
)
