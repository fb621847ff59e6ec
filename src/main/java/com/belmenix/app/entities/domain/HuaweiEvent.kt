/*
 * Holds an event id and a string-to-string parameter map that may be null.
 */
package com.belmenix.app.entities.domain

data class HuaweiEvent(
    val eventId: String,
    val params: Map<String, String>?
)
