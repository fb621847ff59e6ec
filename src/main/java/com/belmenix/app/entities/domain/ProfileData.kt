/*
 * Carries a user's profile fields along with option lists for regions, cities and dialing codes,
 * and every field defaults to null so that partial instances can be built.
 */
package com.belmenix.app.entities.domain

/**
 * Because this is a data class, copy() can change single fields while equality compares all of
 * them.
 */
data class ProfileData(
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val street: String? = null,
    val postcode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val countryId: String? = null,
    val regionId: Int? = null,
    val hasRegionField: Boolean? = null,
    val email: String? = null,
    val mobileDialCode: String? = null,
    val mobilePhoneNumber: String? = null,
    val regions: List<RegionInfo>? = null,
    val cities: List<PoBoxInfo>? = null,
    val isTransactionLocked: Boolean? = null,
    val dialingCodes: List<Int>? = null
)
