/*
 * Builds a Sport from a SportLiveEvent; null name text becomes empty, and order falls back to
 * zero.
 */
@file:JvmName("SportKt")

package com.belmenix.app.entities.domain

fun SportLiveEvent.toSport(eventCount: Int): Sport {
    return Sport(
        id = id,
        name = name.text ?: "",
        eventCount = eventCount
    )
}
