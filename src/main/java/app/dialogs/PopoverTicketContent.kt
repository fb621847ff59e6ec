/*
 * Shows the dialog's popover ticket and closes the dialog on either button. Both paths remove the
 * ticket from the view model, and acceptance also launches an accept job.
 */
package app.dialogs

import androidx.compose.runtime.Composable
import app.theme.AdaptiveThemeContent
import kotlinx.coroutines.launch

@Composable
fun PopoverTicketContent(
    dialog: PopoverTicketDialogFragment,
) {
    // With no ticket the composable draws nothing, leaving the dialog empty.
    val ticket = dialog.popoverTicket ?: return

    AdaptiveThemeContent {
        Popover(
            popoverTicket = ticket,
            onActionButtonClicked = { isAccepted ->
                if (isAccepted){
                    dialog.viewModel.apply {
                        // One DTO is built and shared by the removal and the launched job.
                        val closeTicketDTO = ticket.toCloseTicketDTO()
                        removePopOverTicket(closeTicketDTO)
                        appScope.launch {
                            AcceptPopOverTicketJob(
                                this@apply,
                                closeTicketDTO
                            )
                        }
                    }
                } else{
                    dialog.viewModel.removePopOverTicket(ticket.toCloseTicketDTO())
                }
                dialog.dismiss()
            },
        )
    }


}
