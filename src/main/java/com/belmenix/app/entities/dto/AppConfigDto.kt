/*
 * App configuration data with a separate flag set for each platform; locationDisallowed defaults
 * to false in the constructor.
 */
package com.belmenix.app.entities.dto

data class AppConfigDto(
    val partnerId: Int,
    val ipCountry: String,
    val signalrUtcOffset: Int,
    val Debug: String?,
    val features: FeaturesDto,
    val ios: AppFlagsDto,
    val android: AppFlagsDto,
    val locationDisallowed: Boolean = false,
    val locationDisallowedReason: String?,
)
