package app.dialogs

import app.models.PopOverTicketModel
import com.belmenix.app.entities.dto.CloseTicketDTO

/**
 * Tells the server that the user accepted the pop-over message; the model logs the answer.
 */
internal fun AcceptPopOverTicketJob(model: PopOverTicketModel, closeTicketDTO: CloseTicketDTO) =
    model.acceptPopOverTicket(closeTicketDTO)
