/*
 * Search events cover typing a query, requesting results for a query string, clicking a
 * SearchResult and clearing the search.
 */
package app.event

import com.belmenix.app.entities.domain.SearchResult

sealed class SearchEvent : AppEvent() {
    data class OnSearchQueryChanged(val searchQuery: String) : SearchEvent()
    data class OnSearchResultClicked(val searchResult: SearchResult) : SearchEvent()

    data class LoadSearchResults(val searchQuery: String) : SearchEvent()
    data object OnClearSearchClicked : SearchEvent()
}
