/*
 * Exposes events as a StateFlow of a nullable Unit event, with pause, resume, clear and release
 * controls; UnitEvent is its placeholder value.
 */
package app.data.repository

import com.belmenix.app.entities.domain.base.Event
import kotlinx.coroutines.flow.StateFlow

interface EventRepository {
    val events: StateFlow<Event<Unit>?>

    fun pause()
    fun resume()
    fun clearState()
    fun release()

    sealed class EventPlaceholder<T>(value: T) : Event<T>(value) {
        object UnitEvent : EventPlaceholder<Unit>(Unit)
    }
}
