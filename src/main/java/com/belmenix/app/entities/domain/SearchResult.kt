/*
 * One search hit: its id, sport id, name, live flag and result kind.
 */
package com.belmenix.app.entities.domain

data class SearchResult(
    val id: Int,
    val sportId: Int,
    val name: String,
    val isLiveBet: Boolean,
    val resultType: SearchResultType,
)
