/*
 * Merges eight upstream flows into a stream of BetsViewState. Whenever any source emits,
 * combineTransform passes the latest value of every source as an array, which is read by position.
 * The order of the flows array must therefore match the indices cast here, or a ClassCastException
 * is thrown. Screen data falls back to ScreenData.Empty, and a new footer object is built on every
 * emission.
 */
package app.viewmodels

import app.error.ErrorData
import app.ui.nav.NavCommand
import app.viewmodels.BetsViewModel.BetsViewState
import app.viewmodels.BetsViewModel.ScreenData
import app.viewmodels.BetsViewModel.BetsScreenScrollState as ScrollState
import com.belmenix.app.entities.domain.Sport
import lanritec.GreeceHCGFooter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class CombinedStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val combiner: BetsViewModel
): Flow<BetsViewState>{

    override suspend fun collect(collector: FlowCollector<BetsViewState>) {
        combineTransform(*flows) { args: Array<Any?> ->
            val isLoading = args[0] as Boolean
            val isTabsLoading = args[1] as List<Sport>
            val showTopLevelSportsRow = args[2] as Boolean
            val selectedTopLevelSportId = args[3] as Int
            var screenData = args[4] as ScreenData?
            val errorData = args[5] as ErrorData?
            val scrollState = args[6] as ScrollState
            val sideEffectCommand = args[7] as NavCommand?
            if(isTabsLoading.isEmpty()){
                screenData = null
            }
            emit(


                BetsViewState(
                    isLoading = isLoading,
                    topLevelSports = isTabsLoading,
                    showTopLevelSportsRow = showTopLevelSportsRow,
                    selectedTopLevelSportId = selectedTopLevelSportId,
                    screenData = screenData ?: ScreenData.Empty,
                    errorData = errorData,
                    greeceHCGFooter = GreeceHCGFooter(),
                    scrollState = scrollState,
                    sideEffectCommand = sideEffectCommand,
                )

            )
        }.collect(collector)
    }


}
