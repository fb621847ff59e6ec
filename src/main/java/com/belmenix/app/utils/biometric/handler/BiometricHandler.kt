package com.belmenix.app.utils.biometric.handler

import com.belmenix.app.utils.biometric.handler.state.FaceState
import kotlinx.coroutines.flow.StateFlow

/**
 * A face-recognition run: [state] is what the face card shows, [onEvent] takes the user's answers.
 */
interface BiometricHandler {

    val state: StateFlow<FaceState>

    fun onEvent(event: Event)

    /** What the user asks of the running recognition. */
    sealed class Event {
        /** Try recognising the face again. */
        object RetryEvent : Event()
    }
}
