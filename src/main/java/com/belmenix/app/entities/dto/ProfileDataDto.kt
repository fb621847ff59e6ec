package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The user's profile, read from and sent to the profile endpoint. Every field defaults to null, so
 * an update can be built from the editable fields alone.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileDataDto(
    val title: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val street: String? = null,
    val postcode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val countryID: String? = null,
    val regionId: Int? = null,
    val hasRegionField: Boolean? = null,
    val email: String? = null,
    val mobileDialCode: String? = null,
    val mobilePhoneNumber: String? = null,
    val regions: List<RegionInfoDto>? = null,
    val cities: List<PoBoxInfoDto>? = null,
    val isTransactionLocked: Boolean? = null,
    val dialingCodes: List<Int>? = null
)
