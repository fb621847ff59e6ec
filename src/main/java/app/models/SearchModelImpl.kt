/*
 * Runs a search through ServiceInteractor.apiCall and turns each returned result into a domain
 * SearchResult.
 */
package app.models

import app.api2.ServiceInteractor
import app.data.repository.SearchRepository
import com.belmenix.app.entities.domain.SearchResult
import com.belmenix.app.entities.domain.SearchResultType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.SearchResultModelDTO
import com.belmenix.app.entities.dto.SearchResultsDTO

class SearchModelImpl(private val searchApi: ServiceInteractor) : SearchRepository {
	override suspend fun searchEvents(query: String): Resource<List<SearchResult>> {
		// The lambda receives the API and a culture value from apiCall and sends the query with
		// them. On success each DTO maps field by field, with resultType translated by
		// SearchResultType, while an Error is returned unchanged.
		return when (val res = searchApi.apiCall(null) { api, culture -> api.search(culture, query) }) {
			is Resource.Success -> Resource.Success(res.data.results.map { r ->
				SearchResult(
					id = r.id,
					sportId = r.sportId,
					name = r.name,
					isLiveBet = r.isLiveBet,
					resultType = SearchResultType.getSearchResultTypeByResultType(r.resultType)
				)
			})
			is Resource.Error -> res
		}
	}
}
