/*
 * Adapts a StateFlow of id sets into a flow of lists by wrapping the downstream collector.
 */
package app.home.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow that converts each emitted set of ids into a list.
 */
class MappedFlow(
    private val upstream: StateFlow<HashSet<Int>>,
) : Flow<List<Int>> {
    override suspend fun collect(collector: FlowCollector<List<Int>>) {
        upstream.collect(SetToListCollector(collector))
    }

    class SetToListCollector(
        private val downstream: FlowCollector<List<Int>>,
    ) : FlowCollector<HashSet<Int>> {
        override suspend fun emit(value: HashSet<Int>) {
            // The list follows HashSet iteration order, so it is neither sorted nor in insertion
            // order.
            downstream.emit(value.toList())
        }
    }
}
