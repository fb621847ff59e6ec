package com.belmenix.app.entities.domain.base

import androidx.lifecycle.Observer

/**
 * LiveData observer for [Event]s: calls [onEventUnhandledContent] with an event's content only
 * the first time that event is seen. A null value (a cleared LiveData) is ignored.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {

    override fun onChanged(value: Event<T>?) {
        value?.getContentIfNotHandled()?.let { content ->
            onEventUnhandledContent(content)
        }
    }
}
