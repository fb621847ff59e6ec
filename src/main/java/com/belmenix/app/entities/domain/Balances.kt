/*
 * Holds total, casino and sports amounts as nullable Double values.
 */
package com.belmenix.app.entities.domain

data class Balances(
    val total: Double?,
    val casino: Double?,
    val sports: Double?,
)
