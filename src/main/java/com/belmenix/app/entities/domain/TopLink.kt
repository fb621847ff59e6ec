/*
 * One link's nullable id, name, url and country-feature flag, all optional.
 */
package com.belmenix.app.entities.domain

data class TopLink(
    val id: Int?,
    val isCountryFeature: Boolean?,
    val name: String?,
    val url: String?,
)
