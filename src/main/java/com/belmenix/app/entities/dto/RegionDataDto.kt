package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Cities and regions for a postcode. error is empty when the lookup worked; all three fields are
 * non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RegionDataDto(
    val poBoxInfo: List<PoBoxInfoDto>,
    val regions: List<RegionInfoDto>,
    val error: String
)
