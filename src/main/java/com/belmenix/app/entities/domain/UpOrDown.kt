/*
 * Up-or-down flag, timestamped by default with current epoch milliseconds at construction.
 */
package com.belmenix.app.entities.domain

data class UpOrDown(
    val up: Boolean,
    val timeStamp: Long = System.currentTimeMillis()
)
