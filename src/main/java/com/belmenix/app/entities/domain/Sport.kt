/*
 * Immutable sport record; order and eventCount default to zero when omitted.
 */
package com.belmenix.app.entities.domain

data class Sport(
    val id: Int,
    val name: String,
    val order: Int = 0,
    val eventCount: Int = 0
)
