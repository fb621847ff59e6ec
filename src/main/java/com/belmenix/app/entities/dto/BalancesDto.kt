/*
 * Balance amounts split into total, casino and sports, any of which may be null.
 */
package com.belmenix.app.entities.dto

data class BalancesDto(
    val total: Double?,
    val casino: Double?,
    val sports: Double?,
)
