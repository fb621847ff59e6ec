/*
 * Pairs a nationality key with its name; neither value may be null.
 */
package com.belmenix.app.entities.domain

data class Nationality(
    val key: String,
    val name: String
)
