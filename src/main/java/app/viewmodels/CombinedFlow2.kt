/*
 * Merges an array of flows into a stream of UserDataScreenState values. Each time any flow emits,
 * combine takes the latest value of every flow and casts each one by its position into a state
 * field. Nothing is emitted until every flow has emitted at least once.
 */
package app.viewmodels

import app.error.ErrorData
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedFlow2(private val flows: Array<Flow<Any?>>) : Flow<UserDataViewModel.UserDataScreenState> {

    override suspend fun collect(collector: FlowCollector<UserDataViewModel.UserDataScreenState>) {
        // The positions are fixed: 0 is the loading flag, 1 the session, 2 the data state, 3 the
        // error data state, 4 the error data and 5 the side effect. Fewer than six flows gives an
        // IndexOutOfBoundsException, and a value of the wrong type gives a ClassCastException.
        combine(flows.asList()) { values ->
            UserDataViewModel.UserDataScreenState(
                isLoading = values[0] as Boolean,
                dataState = values[2] as UserDataViewModel.UserDataState,
                errorDataState = values[3] as UserDataViewModel.UserErrorDataState,
                errorData = values[4] as ErrorData?,
                sideEffect = values[5] as NavCommand?,
                session = values[1] as IwSession
            )
        }.collect(collector)
    }
}
