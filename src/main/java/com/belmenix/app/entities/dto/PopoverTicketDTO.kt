package com.belmenix.app.entities.dto

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * A mailbox ticket shown as a popover. It is Parcelable so the dialog can take it as an argument;
 * subject, body and needAccept may be absent.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class PopoverTicketDTO(
    val id: Int,
    val subject: String? = null,
    val htmlBody: String? = null,
    val needAccept: Boolean? = null
) : Parcelable {

    /**
     * Builds the request body that refers to this ticket by its id.
     */
    fun toCloseTicketDTO() = CloseTicketDTO(ticketId = id)
}
