/*
 * Keeps three optional forms of a name: plain text, short and long.
 */
package com.belmenix.app.entities.domain

data class Name(
    val text: String?,
    val shortName: String?,
    val longName: String?
)
