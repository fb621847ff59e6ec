/*
 * Pairs a logged-in-since string with a Long realityCheckIn value for the next check.
 */
package com.belmenix.app.entities.domain

data class NextRealityCheck(
    val loggedInSince: String,
    val realityCheckIn: Long
)
