/*
 * Suspending search of events by query, returning a Resource-wrapped list.
 */
package app.data.repository

import com.belmenix.app.entities.domain.SearchResult
import com.belmenix.app.entities.domain.base.Resource

interface SearchRepository {
    suspend fun searchEvents(query: String): Resource<List<SearchResult>>
}
