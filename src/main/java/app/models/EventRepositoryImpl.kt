package app.models

import android.os.SystemClock
import app.data.repository.EventRepository
import com.belmenix.app.entities.domain.base.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The reality-check timer of a logged-in user. It counts down while resumed; when the time is up,
 * [events] holds [EventRepository.EventPlaceholder.UnitEvent] until [clearState]. Pausing keeps
 * the time left, clearing starts a full interval again and releasing stops the timer.
 */
class EventRepositoryImpl(
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS
) : EventRepository {

    // The countdown runs on the main thread's clock, like the screens that show its event.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val state = MutableStateFlow<Event<Unit>?>(null)
    override val events: StateFlow<Event<Unit>?> = state

    private var timer: Job? = null
    private var remainingMillis = intervalMillis
    private var startedAt = 0L
    private var released = true

    /**
     * Starts or continues the countdown; does nothing while it runs or while an event is pending.
     */
    @Synchronized
    override fun resume() {
        released = false
        if (timer?.isActive == true || state.value != null) return
        startedAt = SystemClock.elapsedRealtime()
        timer = scope.launch {
            delay(remainingMillis)
            onTimeUp()
        }
    }

    @Synchronized
    override fun pause() {
        if (timer?.isActive == true) {
            timer?.cancel()
            remainingMillis = (remainingMillis - (SystemClock.elapsedRealtime() - startedAt)).coerceAtLeast(0)
        }
        timer = null
    }

    /**
     * Drops the pending event and, unless released, counts a full interval again.
     */
    @Synchronized
    override fun clearState() {
        timer?.cancel()
        timer = null
        remainingMillis = intervalMillis
        state.value = null
        if (!released) resume()
    }

    @Synchronized
    override fun release() {
        released = true
        timer?.cancel()
        timer = null
        remainingMillis = intervalMillis
        state.value = null
    }

    @Synchronized
    private fun onTimeUp() {
        timer = null
        remainingMillis = intervalMillis
        state.value = EventRepository.EventPlaceholder.UnitEvent
    }

    companion object {
        /** One hour between two reality checks. */
        const val DEFAULT_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
