package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One search hit. resultType is a number: 0 sport, 1 league, 2 match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResultModelDTO(
    val id: Int,
    val sportId: Int,
    val name: String,
    val isLiveBet: Boolean,
    val resultType: Int
)
