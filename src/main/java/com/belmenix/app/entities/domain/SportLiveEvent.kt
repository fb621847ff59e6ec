/*
 * Live-event sport record; Empty provides a shared default instance with id and order zero.
 */
package com.belmenix.app.entities.domain

data class SportLiveEvent(
    val id: Int,
    val name: Name,
    val order: Int
) {
    companion object {
        val Empty = SportLiveEvent(0, Name("", "", ""), 0)
    }
}
