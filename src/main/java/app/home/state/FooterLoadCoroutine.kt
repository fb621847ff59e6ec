/*
 * Asks the API for the footer through the repository's service interactor and, on success,
 * rebuilds the repository's footer state from the returned DTO. Any list missing from the DTO
 * becomes an empty list, and entries that fail image or text mapping are dropped rather than
 * failing the whole footer.
 */
package app.home.state

import com.belmenix.app.entities.domain.Footer
import com.belmenix.app.entities.domain.Html
import com.belmenix.app.entities.domain.Partner
import com.belmenix.app.entities.domain.TrustItem
import com.belmenix.app.entities.domain.base.Resource
import app.api.ApiService
import app.mapping.toFooterImage
import app.logging.AppLog
import kotlinx.coroutines.flow.update

/**
 * Fetches the footer and stores the mapped result in the repository's footer state.
 */
class FooterLoadCoroutine(private val repository: HomeStateRepositoryImpl) {

    suspend fun load() {
        val result = repository.serviceInteractor.apiCall(
            key = null,
            // Fetches the footer DTO from the API.
            request = { api: ApiService, culture: String -> api.getFooter(culture) },
        )

        if (result is Resource.Success) {
            // This assumes a Success result always carries data; a null here would throw before
            // the state is touched.
            val footerDto = result.data!!
            val footerState = repository.footerState

            // The lambda ignores the previous value, so every success replaces the whole footer.
            footerState.update { _ ->
                Footer(
                    labels = footerDto.labels?.mapNotNull { it.toFooterImage() } ?: emptyList(),
                    partners = footerDto.partners?.mapNotNull { partnerDto ->
                        partnerDto.logos?.let { logos ->
                            Partner(
                                title = partnerDto.title,
                                logos = logos.mapNotNull { it.toFooterImage() },
                            )
                        }
                    } ?: emptyList(),
                    certificates = footerDto.certificates?.mapNotNull { it.toFooterImage() } ?: emptyList(),
                    disclaimerHtmls = footerDto.disclaimer?.map { Html(it.html) } ?: emptyList(),
                    trustsTitle = footerDto.truststitle,
                    trustItems = footerDto.trusts?.mapNotNull { trustItem ->
                        val htmlText = trustItem.text.firstOrNull()?.html ?: return@mapNotNull null
                        // A trust item is kept only when its text list has a first entry; an empty
                        // list skips it, and any later entries are ignored.
                        TrustItem(
                            textHtml = Html(htmlText),
                            imageUrl = trustItem.imageurl,
                        )
                    } ?: emptyList(),
                )
            }
        }

        // An Error is only logged, and the footer state keeps its old value.
        if (result is Resource.Error) {
            AppLog.error("Failed to fetch app footer. $result")
        }
    }
}
