package com.belmenix.app.entities.domain

import org.joda.time.DateTime

/**
 * Domain model for a ticket.
 */
data class TicketModelData(
    val detailUrl: String,
    val hasUnreadMessages: Boolean,
    val subject: String,
    val typeName: String,
    val categoryName: String,
    val ticketStatus: TicketStatus,
    val created: DateTime
)
