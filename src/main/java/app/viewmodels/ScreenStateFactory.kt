package app.viewmodels

import app.error.ErrorData
import com.belmenix.app.entities.domain.SearchResult
import app.ui.nav.NavCommand

/**
 * Builds the search screen's state. Arguments are passed by name, so their order here need not match the
 * constructor.
 */
internal object ScreenStateFactory {
    operator fun invoke(
        isLoading: Boolean,
        errorData: ErrorData,
        sideEffect: NavCommand,
        content: String,
        dataSubState: List<SearchResult>
    ) = SearchViewModel.SearchScreenState(
        errorData = errorData,
        sideEffect = sideEffect,
        searchQuery = content,
        searchResults = dataSubState,
        isLoading = isLoading
    )
}
