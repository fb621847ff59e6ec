/*
 * Says whether to show a player protection page, with its URL; both may be null.
 */
package com.belmenix.app.entities.domain

data class QuitCasinoGame(
    val shouldShowPlayerProtectionPage: Boolean?,
    val playerProtectionUrl: String?,
)
