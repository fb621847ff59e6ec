/*
 * Models a keyed group of markets with a display order, expand flag and name.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Jackson skips properties it does not know when reading this class, so extra input fields are
 * dropped without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupDto(
	val key: String,
	val order: Int,
	val expand: Boolean,
	val name: NameDto,
	val markets: List<MarketDto>

)
