package com.belmenix.app.entities.domain.base

/**
 * Wraps a value sent through LiveData or a flow so that it is acted on once: the first
 * [getContentIfNotHandled] returns it, every later call returns null (e.g. after a screen
 * rotation re-delivers the last value).
 */
open class Event<out T>(private val content: T) {

    /** True once the content has been handed out. */
    var hasBeenHandled = false
        private set

    /** Returns the content the first time, then null. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
