/*
 * Carries an event name with string parameters; the parameter map itself may be null.
 */
package com.belmenix.app.entities.domain

data class EventInfo(
        val name: String,
        val params: Map<String, String>?,
)
