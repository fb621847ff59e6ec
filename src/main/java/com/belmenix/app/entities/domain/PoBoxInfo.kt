/*
 * Holds one city name; ProfileData keeps a list of these as cities.
 */
package com.belmenix.app.entities.domain

data class PoBoxInfo(
    val city: String
)
