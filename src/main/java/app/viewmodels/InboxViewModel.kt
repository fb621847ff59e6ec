/*
 * Holds the inbox screen's state as separate mutable flows for loading, error, side effect and
 * open and closed tickets, plus the repository's session flow. It merges them into one screenState
 * for the UI. InboxViewStateFlow combines them, and stateIn converts the result into a StateFlow
 * owned by viewModelScope.
 */
package app.viewmodels

import app.config.BaseUrlConfig
import app.data.repository.SessionRepository
import app.data.repository.TicketRepository
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.TicketModelData
import app.error.ErrorData
import app.models.LanguageState
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class InboxViewModel(
    val ticketRepository: TicketRepository,
    val eventTracker: ErrorDialogFactory,
    val languageState: LanguageState,
    val sessionRepository: SessionRepository,
    val context: BaseUrlConfig,
): ViewModel() {

    val isLoading = MutableStateFlow(false)
    val errorData = MutableStateFlow<ErrorData?>(null)
    val sideEffect = MutableStateFlow<NavCommand?>(null)
    val openTickets = MutableStateFlow<List<TicketModelData>>(listOf())
    val closedTickets = MutableStateFlow<List<TicketModelData>>(listOf())
    val session = sessionRepository.getSessionFlow()

    /**
     * The six flows are passed in a fixed order. Eager sharing starts collecting as soon as the
     * view model is built. Until the combined flow emits, collectors see the InboxScreenState
     * defaults: isLoading true, empty ticket lists and an unauthorized session.
     */
    val screenState = InboxViewStateFlow(
        arrayOf(
            isLoading,
            errorData,
            session,
            openTickets,
            closedTickets,
            sideEffect
        )
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = InboxScreenState()
    )
    data class InboxScreenState(
        val isLoading: Boolean = true,
        val errorData: ErrorData? = null,
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
        val openTickets: List<TicketModelData> = listOf(),
        val closedTickets: List<TicketModelData> = listOf(),
        val sideEffect: NavCommand? = null
    )

}
