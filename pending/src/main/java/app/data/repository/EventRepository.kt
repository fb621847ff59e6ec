package app.data.repository

import com.belmenix.app.entities.domain.base.Event
import streams.StateStream

interface EventRepository {
    val events: StateStream

    fun pause()
    fun resume()
    fun clearState()
    fun release()

    sealed class EventPlaceholder<T>(value: T) : Event<T>(value) {
        // A single shared event that carries no data.
        object UnitEvent : EventPlaceholder<Unit>(Unit)
    }
}
