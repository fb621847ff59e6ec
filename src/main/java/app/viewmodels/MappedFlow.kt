/*
 * Re-emits each upstream set of ints as a list, in the set's iteration order, passing it straight
 * to the collector.
 */
package app.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class MappedFlow(
    private val upstream: Flow<HashSet<Int>>
) : Flow<List<Int>> {

	override suspend fun collect(
		collector: FlowCollector<List<Int>>
	) {
		upstream.map { set: HashSet<Int> -> 
			set.toList()
		}.collect(
			collector
		)
	}
}
