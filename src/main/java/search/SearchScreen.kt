/*
 * Draws the search screen: a list of results split by dividers, a centered message when that list
 * is empty, and navigation driven by the state's side effect. SearchScreen takes its state from
 * SearchViewModel.SearchScreenState, wraps SearchContent in BaseScreen, and sends result clicks
 * upward through onViewEvent as AppEvent values. A click emits SearchEvent.OnSearchResultClicked.
 * When the state carries a NavigateToDestination side effect, SearchScreen navigates and then
 * emits that command's finishEvent. Any other side effect type is only logged as an error.
 */
package search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui.components.SearchResultItem
import app.event.AppEvent
import app.event.SearchEvent
import gr.belmenix.app.R
import app.logging.AppLog as UDv5Logger
import app.ui.nav.NavCommand
import app.ui.dialog.BaseScreen
import app.theme.Dimensions
import app.theme.Palette
import app.util2.AppHelper
import app.viewmodels.SearchViewModel

/**
 * Draws only from state and reports clicks through onViewEvent; it holds no navController and does
 * not navigate itself.
 */
@Composable
fun SearchContent(
    modifier: Modifier = Modifier,
    state: SearchViewModel.SearchScreenState,
    onViewEvent: (AppEvent) -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each result gets one row followed by a 1dp inset divider, so the last row also has a
            // divider below it.
            items(state.searchResults) { result ->
                LocalSoftwareKeyboardController.current
                // The search screen leaves the back stack when the result's screen opens (see SearchScreen).
                SearchResultItem(
                    modifier = Modifier.fillMaxWidth(),
                    result = result,
                    onSearchResultClicked = {
                        onViewEvent(SearchEvent.OnSearchResultClicked(result))
                    },
                )

                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = Dimensions.CompactSpacing.medium),
                    thickness = 1.dp,
                    color = Palette.g4,
                )
            }
        }

        // Sits in the same Box as the list and is centered over it. It is shown whenever there are
        // no results, whether or not a load is running.
        if (state.searchResults.isEmpty()) {
            // While loading, both texts are empty strings, so the column shows no message during a
            // load.
            val (noContentTitle, noContentDesc) = if (state.isLoading.not()) {
                val searchQuery = state.searchQuery
                when {
                    // A query of 3 or more characters gets the not-found texts, and a null, empty
                    // or shorter query gets the regex texts. For example, with no results, "ab"
                    // shows the regex texts and "abc" shows not-found.
                    !searchQuery.isNullOrEmpty() && searchQuery.length >= 3 ->
                        AppHelper.getStringResource(R.string.search_empty_data_set_label_not_found_title) to
                            AppHelper.getStringResource(R.string.search_empty_data_set_label_not_found_desc)
                    else ->
                        AppHelper.getStringResource(R.string.search_empty_data_set_label_regex_title) to
                            AppHelper.getStringResource(R.string.search_empty_data_set_label_regex_desc)
                }
            } else {
                "" to ""
            }

            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(Dimensions.CompactSpacing.medium),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = noContentTitle,
                    style = MaterialTheme.typography.titleLarge
                )
                // Puts a small gap between the title and the description.
                Spacer(modifier = Modifier.height(Dimensions.CompactSpacing.small))
                Text(
                    text = noContentDesc,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

        }

    }
}

/**
 * Hosts SearchContent inside BaseScreen and handles navigation. navController may be null; then
 * navigation is skipped, but finishEvent is still sent.
 */
@Composable
fun SearchScreen(
    navController: NavController?,
    state: SearchViewModel.SearchScreenState,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = {},
) {
    // Keyed on the side effect, so the block reruns only when a different value arrives. Setting
    // an equal value again does not navigate twice, and null does nothing.
    LaunchedEffect(state.sideEffect) {
        state.sideEffect?.let { sideEffect ->
            when (sideEffect) {
                is NavCommand.NavigateToDestination -> {
                    // navigate(destinationId, args, navOptions): the search screen is popped as the result opens,
                    // so that back returns to where the search began.
                    navController?.navigate(
                        sideEffect.destinationId,
                        sideEffect.args,
                        NavOptions.Builder().setPopUpTo(R.id.searchFragment, true).build()
                    )
                    // Sent after the navigate call for each NavigateToDestination handled, even
                    // when navController is null.
                    onViewEvent(sideEffect.finishEvent)
                }
                else -> UDv5Logger.e("$sideEffect not handled")
            }
        }
    }
    // BaseScreen receives the same side effect as navCommand, plus the error data and the shared
    // onViewEvent callback.
    BaseScreen(
        onViewEvent = onViewEvent,
        modifier = modifier,
        navCommand = state.sideEffect,
        errorData = state.errorData,
    ) {
        // Content fills the whole size here; the caller's modifier goes to BaseScreen instead.
        SearchContent(
            modifier = Modifier.Companion.fillMaxSize(),
            state = state,
            onViewEvent = onViewEvent,
        )
    }
}
