package com.belmenix.app.entities.dto

/**
 * Request body that names one popover ticket by its id, to accept it or mark it as shown.
 */
data class CloseTicketDTO(
    val ticketId: Int
)
