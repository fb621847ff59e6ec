/*
 * Pairs an integer key with a text value for one region entry.
 */
package com.belmenix.app.entities.domain

data class RegionInfo(
    val key: Int,
    val value: String,
)
