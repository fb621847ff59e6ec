/*
 * With no arguments, the defaults leave the club disabled and its points null.
 */
package com.belmenix.app.entities.domain

data class Club(val enabled: Boolean = false, val points: String? = null)
