/*
 * Holds a league's id, name and order, plus a shared Empty instance.
 */
package com.belmenix.app.entities.domain

data class League(
    val id: Int,
    val name: String,
    val order: Int
) {
    companion object {
        val Empty = League(0, "", 0)
    }
}
