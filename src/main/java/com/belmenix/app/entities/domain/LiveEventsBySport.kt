/*
 * Lists live event ids under one sport, with an optional numeric id.
 */
package com.belmenix.app.entities.domain

data class LiveEventsBySport(val sport: Sport?, val eventIds: List<Int>?, val id: Long?)
