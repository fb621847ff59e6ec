/*
 * Identifies one bet by its event, offer and offer group, and whether it is live.
 */
package com.belmenix.app.entities.dto

data class BetDto(
    val eventId: Int,
    val offerId: Int,
    val offerGroupId: Int,
    val isLive: Boolean,
)
