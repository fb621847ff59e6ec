/*
 * Combines eleven flows into one home view state, emitting a new state whenever any input emits,
 * once each input has emitted.
 */
package app.home.state

import app.error.ErrorData
import app.ui.nav.NavCommand
import app.viewmodels.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Index order: loading flag, action banner, hero banner, top links, now live, bestseller, content
 * urls, footer, error, scroll state, nav command; extra flows are ignored.
 */
internal class HomeViewStateFlow(
    private val flows: Array<Flow<*>>
) : Flow<HomeViewModel.HomeViewState> {

    override suspend fun collect(
        collector: FlowCollector<HomeViewModel.HomeViewState>
    ) {
        // A wrong type, or a null outside the error and nav command slots, throws; list element
        // types go unchecked.
        combine(*flows) { array ->
            @Suppress("UNCHECKED_CAST")
            HomeViewModel.HomeViewState(
                isLoading = array[0] as Boolean,
                actionBannerData= array[1] as HomeViewModel.ActionBannerData,
                heroBannerData = array[2] as HomeViewModel.HeroBannerData,
                topLinksData = array[3] as HomeViewModel.TopLinksData,
                nowLiveData = array[4] as HomeViewModel.NowLiveData,
                bestsellerData = array[5] as HomeViewModel.BestsellerData,
                contentUrls = array[6] as List<HomeViewModel.ContentUrlItem>,
                footerData = array[7] as HomeViewModel.FooterData,
                errorData = array[8] as ErrorData?,
                scrollState = array[9] as HomeViewModel.HomeScrollState,
                sideEffectCommand = array[10] as NavCommand?
            )
        }.collect(collector)
    }
}
