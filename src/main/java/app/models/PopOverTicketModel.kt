/*
 * Keeps the list of popover tickets and tells the server when one is accepted or shown. initialise
 * must be called to start watching the session flow. When the session's popover flag turns on, the
 * tickets are fetched and published through popoverTickets. The accept and confirm calls run in
 * appScope and only log their outcome, leaving the list as it is. removePopOverTicket is the local
 * way to drop a ticket from the list.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.SessionRepository
import app.logging.AppLog as Logger
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.CloseTicketDTO
import com.belmenix.app.entities.dto.PopoverTicketDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PopOverTicketModel(
    private val sessionRepository: SessionRepository,
    private val apiService: ServiceInteractor,
    val appScope: CoroutineScope,
) {

    /**
     * Starts empty and is changed only through update, which applies each replacement or filter
     * atomically even if calls overlap.
     */
    private val _popoverTickets: MutableStateFlow<List<PopoverTicketDTO>> =
        MutableStateFlow(listOf())

    val popoverTickets: StateFlow<List<PopoverTicketDTO>> = _popoverTickets

    /**
     * Last flag value seen from the session, so that a fetch happens only when the flag changes
     * rather than on every session emission.
     */
    private var hasPopoverMessages: Boolean = false

    /**
     * Drops every ticket whose id equals ticketId from a copy of the list without any server call.
     * An unknown id leaves the content unchanged.
     */
    fun removePopOverTicket(closeTicketDTO: CloseTicketDTO) {
        _popoverTickets.update { oldPopoverTickets ->
            oldPopoverTickets.toMutableList()
                .apply {
                    removeAll { popOverTicket ->
                        return@removeAll popOverTicket.id == closeTicketDTO.ticketId
                    }
                }
        }
    }

    /**
     * Returns at once; the launched coroutine only logs success or failure and does not remove the
     * ticket.
     */
    fun acceptPopOverTicket(closeTicketDTO: CloseTicketDTO) {
        appScope.launch {
            when (val result = apiService.apiCall { api, token ->
                api.acceptTicket(
                    culture = token,
                    closeTicketDTO = closeTicketDTO
                )
            }) {
                is Resource.Success -> {
                    Logger.info("Successfully accepted popover ticket: $closeTicketDTO")
                }

                is Resource.Error -> {
                    Logger.error("Failed to accept popover ticket: $closeTicketDTO, error: $result")
                }
            }
        }
    }

    /**
     * Same fire-and-forget pattern as accepting: the result is only logged.
     */
    fun confirmPopOverTicketShown(closeTicketDTO: CloseTicketDTO) {
        appScope.launch {

            when (val result = apiService.apiCall { api, token ->
                api.confirmPopoverShown(
                    culture = token,
                    closeTicketDTO = closeTicketDTO
                )
            }) {
                is Resource.Success -> {
                    Logger.info("Successfully confirmed popover ticket shown.")
                }

                is Resource.Error -> {
                    Logger.error("Failed to confirm popover ticket shown, $result")
                }
            }
        }
    }

    /**
     * The collector keeps running for as long as appScope stays active.
     */
    fun initialise() {
        appScope.launch {
            sessionRepository.getSessionFlow()
                .collect { session ->
                    if (session.hasPopoverMessages != hasPopoverMessages) {
                        hasPopoverMessages = session.hasPopoverMessages

                        // The fetch also requires the repository's current session to still report
                        // popover messages.
                        if (hasPopoverMessages && sessionRepository.session.hasPopoverMessages) {

                            // Runs in its own coroutine so the collector keeps receiving session
                            // updates while the request is pending.
                            appScope.launch {
                                when (val result = apiService.apiCall { api, token ->
                                    api.getPopoverTickets(
                                        culture = token
                                    )
                                }) {
                                    is Resource.Success -> {
                                        // The fetched list replaces the old one entirely. On
                                        // error, the previous list stays.
                                        _popoverTickets.update { oldPopoverTickets -> result.data }
                                    }

                                    is Resource.Error -> {
                                        Logger.error("Failed to fetch popover tickets, $result")
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
