/*
 * Pairs a league id with a NameDto name and an integer order value.
 */
package com.belmenix.app.entities.dto

data class LeagueDto(
    val id: Int,
    val name: NameDto,
    val order: Int
)
