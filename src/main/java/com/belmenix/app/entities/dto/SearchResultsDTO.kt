package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Wraps the search hits; the list is non-null but may be empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchResultsDTO(
    val results: List<SearchResultModelDTO>
)
