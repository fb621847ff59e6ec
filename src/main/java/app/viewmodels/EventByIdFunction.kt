/*
 * Looks up a live event by id, returning null when absent.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.BaseEvent

class EventByIdFunction(private val viewModel: LiveBetViewModel) {
    operator fun invoke(id: Int): BaseEvent? =
        viewModel.liveEvents.value[id]
}
