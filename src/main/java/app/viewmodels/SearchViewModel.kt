/*
 * Keeps the search screen's state in five MutableStateFlows that combine merges into the single
 * StateFlow the UI reads. Typing reaches searchQuery through handleEvent. A collector started in
 * init debounces the query, clears the search when it is empty and searches when it is longer than
 * two characters. loadSearchResults keeps one repository request alive at a time and writes either
 * the results or a mapped error. Clicking a result sets a NavCommand side effect, which stays in
 * the state until the screen sends SideEffectTriggered.
 */
package app.viewmodels

import app.config.BaseUrlConfig
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.UrlUtils
import app.data.repository.SearchRepository
import app.error.ErrorData
import app.event.AppEvent
import app.event.SearchEvent
import app.event.SideEffectTriggered
import app.exceptions.UnhandledEventException
import app.models.LanguageState
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.SearchResult
import com.belmenix.app.entities.domain.SearchResultType
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.fragments.BetsFragment
import com.belmenix.app.ui.fragments.ComposeWebFragment
import app.logging.AppLog
import gr.belmenix.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class SearchViewModel(
    val searchRepository: SearchRepository,
    val settings: LanguageState,
    val errorMapper: ErrorDialogFactory,
    val baseUrlProvider: BaseUrlConfig
) : ViewModel() {

    private val isLoadingState      = MutableStateFlow(false)
    private val errorDataState      = MutableStateFlow<ErrorData?>(null)
    private val sideEffectState     = MutableStateFlow<NavCommand?>(null)
    private val searchQuery         = MutableStateFlow("")
    private val searchResults       = MutableStateFlow<List<SearchResult>>(emptyList())
    /**
     * Holds the request in flight so that a newer search or a clear can cancel it, which keeps an
     * older response from overwriting newer state.
     */
    private var searchJob: Job? = null

    /**
     * With Eagerly, collection starts at once. The initial SearchScreenState() has isLoading true,
     * but combine emits straight away because every source already holds a value, so that flag is
     * replaced by false.
     */
    val state: StateFlow<SearchScreenState> = combine(
        isLoadingState,
        errorDataState,
        sideEffectState,
        searchQuery,
        searchResults
    ) { isLoading, errorData, sideEffect, query, results -> SearchScreenState(isLoading, errorData, sideEffect, query, results) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SearchScreenState())

    data class SearchScreenState(
        val isLoading: Boolean = true,
        val errorData: ErrorData? = null,
        val sideEffect: NavCommand? = null,
        val searchQuery: String = "",
        val searchResults: List<SearchResult> = emptyList(),
    )

    init{
        viewModelScope.launch {
            // A query goes through only after it stays unchanged for 500 ms, and collectLatest
            // drops the handling of an older query. For example, "ab" does nothing and leaves the
            // old results shown, while "abc" starts a search. When "" arrives, clearSearch writes
            // "" again, which does not re-emit because a StateFlow ignores equal values.
            searchQuery.debounce(500L).collectLatest { query ->
                if(query.isNullOrEmpty())
                    clearSearch()
                // Queries of up to two characters are not searched
                else if (query.length > 2) {
                    AppLog.debug("searching: $query - lang: ${settings.selectedLanguage}")
                    loadSearchResults(query)
                }
            }
        }
    }

    /**
     * Cancelling first means a late response cannot refill the list after it has been emptied.
     * errorDataState is left as it is.
     */
    fun clearSearch(){
        AppLog.debug("clearSearchTerm")
        searchJob?.cancel()
        isLoadingState.value = false
        searchQuery.value = ""
        searchResults.value = emptyList()
    }

    /**
     * Bypasses both the debounce and the length check, so an event can search any query directly.
     * The loading flag is set before the old job is cancelled, because a cancelled job never
     * clears it and the new job does.
     */
    fun loadSearchResults(query: String) {
        isLoadingState.value = true
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            when (val result = searchRepository.searchEvents(query)) {
                is Resource.Success -> {
                    isLoadingState.value = false
                    // A search that works again takes the error screen of an earlier one away.
                    errorDataState.value = null
                    searchResults.value = result.data
                }
                is Resource.Error -> {
                    isLoadingState.value = false
                    // The event attached to the error is LoadSearchResults for the same query, and
                    // handleEvent routes that event back here. The previous searchResults are
                    // kept.
                    errorDataState.value = errorMapper.create(
                        result = result,
                        event = SearchEvent.LoadSearchResults(query)
                    )

                    AppLog.error("ERROR: ErrorCode: ${result.errorCode} - ErrorMessage: ${result.errorMessage}")
                }
            }
        }
    }

    /**
     * Events with no matching branch throw UnhandledEventException.
     */
    fun handleEvent(event: AppEvent) {
        when (event) {

            is SearchEvent.LoadSearchResults -> {
                loadSearchResults(event.searchQuery)
            }

            is SearchEvent.OnSearchResultClicked -> {
                val searchResult = event.searchResult
                when(searchResult.resultType){
                    SearchResultType.MATCH -> {
                        // With culture en and id 7, a live result gives "/en/live/event/7" and any
                        // other result gives "/en/bettingoffer/eventoffer/7".
                        val data = ComposeWebFragment.BundleFactory.createBundleFromUrl(
                            baseUrl = baseUrlProvider,
                            url  = "/${settings.selectedCultureName}/" +
                                (if (searchResult.isLiveBet) "live/event" else "bettingoffer/eventoffer") +
                                "/${searchResult.id}",
                            title = searchResult.name
                        )
                        // The command stays in the state until SideEffectTriggered resets it to
                        // null, so a screen that does not send that event sees it again on every
                        // collection.
                        sideEffectState.value = NavCommand.NavigateToDestination(R.id.webFragment,data, SideEffectTriggered)
                    }
                    SearchResultType.LEAGUE -> {
                        // The path has no leading slash. It goes through UrlUtils.toAbsoluteUrl
                        // with a BaseUrlConfig fetched from Koin under the name "baseUrl", rather
                        // than the injected baseUrlProvider that the bundle receives.
                        val data = ComposeWebFragment.BundleFactory.createBundleFromUrl(
                            baseUrl = baseUrlProvider,
                            url  = UrlUtils.toAbsoluteUrl(
                                GlobalContext.get().get<BaseUrlConfig>(named("baseUrl")),
                                "${settings.selectedCultureName}/bettingoffer/events/${searchResult.id}"
                            ),
                            title = searchResult.name
                        )
                        sideEffectState.value = NavCommand.NavigateToDestination(R.id.webFragment,data,SideEffectTriggered)
                    }
                    SearchResultType.SPORT -> {
                        // Opens the bets menu destination, with sport-bar display on and the
                        // result's sportId stored in the bundle through setNavParam.
                        val data = Bundle().apply {
                            setNavParam(BetsFragment.Params(
                                showSportsBars = true,
                                sportsId = searchResult.sportId
                            ))
                        }
                        sideEffectState.value = NavCommand.NavigateToDestination(R.id.menu_bets,data,SideEffectTriggered)
                    }
                    else -> AppLog.warn("Unsupported SearchResultType: ${searchResult.resultType}")
                }
            }
            is SearchEvent.OnSearchQueryChanged -> {
                // Only writes the query here; the searching happens in the debounced collector
                // started in init.
                searchQuery.value = event.searchQuery
            }
            is SearchEvent.OnClearSearchClicked ->{
                clearSearch()
            }
            is SideEffectTriggered -> sideEffectState.value = null
            else -> throw UnhandledEventException(event)
        }
    }
}
