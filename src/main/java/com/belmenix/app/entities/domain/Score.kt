/*
 * Describes one named score entry, with a main flag and an order number.
 */
package com.belmenix.app.entities.domain

data class Score(
    val key: String,
    val name: String,
    val value: String,
    val main: Boolean,
    val order: Int,
)
