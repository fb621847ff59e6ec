/*
 * Bundles PO box entries, region entries and an error text into one value.
 */
package com.belmenix.app.entities.domain

data class RegionData(
    val poBoxInfo: List<PoBoxInfo>,
    val regions: List<RegionInfo>,
    val error: String,
)
