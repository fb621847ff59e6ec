/*
 * Holds a numeric status id together with its text.
 */
package com.belmenix.app.entities.domain

data class Status(
    val id: Int,
    val text: String
)
