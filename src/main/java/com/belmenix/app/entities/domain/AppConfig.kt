/*
 * Holds the app configuration record and the build's partner licence choice.
 */
package com.belmenix.app.entities.domain

/**
 * Always returns PartnerLicence.GREECE(), whatever build calls it.
 */
fun getPartnerLicenceForBuild() : PartnerLicence = PartnerLicence.GREECE()

/**
 * locationDisallowed defaults to false, so callers can omit it; ios and android hold separate
 * flags.
 */
data class AppConfig(
    val partnerLicence: PartnerLicence,
    val ipCountry: String,
    val signalrUtcOffset: Int,
    val debug: String?,
    val features: Features,
    val ios: AppFlags,
    val android: AppFlags,
    val locationDisallowed: Boolean = false,
    val locationDisallowedReason: String?
)
