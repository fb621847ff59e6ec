/*
 * Two-value ticket status: a ticket is either open or closed.
 */
package com.belmenix.app.entities.domain

enum class TicketStatus {
    OPEN,
    CLOSED
}
