/*
 * Adapts a StateFlow of integer sets into a Flow of lists by converting each set to a list as it
 * passes to the downstream collector.
 */
package app.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListMappingFlow(
    private val source: StateFlow<HashSet<Int>>,
) : Flow<List<Int>> {

    override suspend fun collect(collector: FlowCollector<List<Int>>) =
        source.collect(ListMappingCollector(collector))

    class ListMappingCollector<T>(
        private val downstream: FlowCollector<List<Int>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) =
            downstream.emit((value as HashSet<Int>).toList())
    }
}
