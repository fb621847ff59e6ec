/*
 * Splits tickets into open and closed lists, neither of which is nullable.
 */
package com.belmenix.app.entities.dto

data class MailboxResponseDto(
        val openTickets: List<TicketModelDto>,
        val closedTickets: List<TicketModelDto>
)
