/*
 * Builds InboxViewModel.InboxScreenState from six flows matched by array position, giving a new
 * state whenever any flow emits once all of them have emitted.
 */
package app.viewmodels

import app.error.ErrorData
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.TicketModelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the given flows into [InboxViewModel.InboxScreenState].
 *
 * @property flows Flows
 */
class InboxViewStateFlow(
    private val flows: Array<Flow<Any?>>
) : Flow<InboxViewModel.InboxScreenState> {

    /**
     * Collects the data flows.
     *
     * @param collector FlowCollector
     */
    override suspend fun collect(collector: FlowCollector<InboxViewModel.InboxScreenState>) {
        combine(*flows) {
            // Order is 0 loading, 1 error, 2 session, 3 open tickets, 4 closed tickets, 5 side
            // effect; a null at 0, 2, 3 or 4 throws.
            InboxViewModel.InboxScreenState(
                isLoading = it[0] as Boolean,
                errorData = it[1] as ErrorData?,
                session = it[2] as IwSession,
                openTickets = it[3] as List<TicketModelData>,
                closedTickets = it[4] as List<TicketModelData>,
                sideEffect = it[5] as NavCommand?
            )
        }.collect(collector)
    }
}
