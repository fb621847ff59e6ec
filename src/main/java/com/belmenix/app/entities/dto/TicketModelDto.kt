package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * One mailbox ticket. Whether it is open or closed comes from the list it is in, not from here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketModelDto(
    val detailUrl: String,
    val hasUnreadMessages: Boolean,
    val subject: String,
    val typeName: String,
    val categoryName: String,
    val created: DateTime
)
