/*
 * Pairs an optional sport with an optional list of event ids.
 */
package com.belmenix.app.entities.domain

data class TopEventsBySport(
    val sport: Sport?,
    val eventIds: List<Int>?,
)
