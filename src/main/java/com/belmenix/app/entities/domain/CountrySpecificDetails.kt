/*
 * Holds per-country registration settings, where the nullable lists, flags and texts may be null.
 */
package com.belmenix.app.entities.domain

/**
 * Only gtcUrl and privacyUrl are var with empty defaults, so they can be omitted at construction
 * and assigned later.
 */
data class CountrySpecificDetails(
    val minimumAge: Int,
    val isRegionRequired: Boolean,
    val dialingCodes: List<Int>,
    val defaultDialingCode: Int,
    val nationalities: List<Nationality>?,
    val defaultNationality: String?,
    val birthCountries: List<Country>?,
    val marketingOptIn: Boolean?,
    val marketingOptInDefault: Boolean?,
    val marketingText: String?,
    var gtcUrl: String = "",
    var privacyUrl: String = ""
)
