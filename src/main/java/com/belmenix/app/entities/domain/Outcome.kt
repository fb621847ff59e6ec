/*
 * Describes one outcome by id, lock flag, tip and Double odd; upOrDown defaults to null.
 */
package com.belmenix.app.entities.domain

data class Outcome(
    val id: Int,
    val locked: Boolean,
    val tip: String,
    val odd: Double,
    val upOrDown: UpOrDown? = null
)
