/*
 * Re-emits each set of ids held by the StateFlow as a list, starting with the current set.
 */
package app.home.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class BestsellerDataFlow(
    private val upstream: StateFlow<HashSet<Int>>,
) : Flow<List<Int>> {

    override suspend fun collect(
        collector: FlowCollector<List<Int>>
    ) {
        // The list follows HashSet iteration order, which is not fixed.
        upstream.collect { ids ->
            collector.emit(
                ids.toList()
            )
        }
    }
}
