/*
 * Lists the search result kinds, each tied to an integer type id.
 */
package com.belmenix.app.entities.domain

enum class SearchResultType(val type: Int) {
    UNKNOWN(-1),
    SPORT(0),
    LEAGUE(1),
    MATCH(2);


    companion object {

        /**
         * Any id other than 0, 1 or 2, such as 5, returns UNKNOWN.
         */
        fun getSearchResultTypeByResultType(typeId: Int): SearchResultType {
            return when (typeId) {
                0 -> SPORT
                1 -> LEAGUE
                2 -> MATCH
                else -> UNKNOWN
            }
        }
    }
}
