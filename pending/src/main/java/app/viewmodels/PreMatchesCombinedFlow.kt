package app.viewmodels

import androidx.compose.foundation.lazy.layout.w_2
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.PreMatch
import app.error.ErrorData
import com.belmenix.app.ui.card.OutcomeCard
import com.belmenix.app.ui.card.PreMatchCard
import app.ui.nav.NavCommand
import com.belmenix.app.util.formatOdds
import com.belmenix.app.util.formatWithPattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class PreMatchesCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: PreMatchesBaseViewModel
): Flow<PreMatchesBaseViewModel.PreMatchesScreenState>{

    override suspend fun collect(collector: FlowCollector<PreMatchesBaseViewModel.PreMatchesScreenState>) {
        combineTransform(*flows) { args: Array<Any?> ->
            val isLoading = args[0] as Boolean
            val activeOutcomes = args[1] as HashSet<Int>
            val screenHeaderTitle = args[2] as String?
            val bestSellersCards = args[3] as List<PreMatch>
            val isLoggedIn = args[4] as List<Any?>
            val errorData = args[5] as ErrorData?
            val sideEffect = args[6] as NavCommand?
            emit(
                PreMatchesBaseViewModel.PreMatchesScreenState(
                    isLoading = isLoading,
                    header = screenHeaderTitle,
                    bestSellers = run {
                        // Converted once per emission instead of once per card.
                        val activeOutcomeList = activeOutcomes.toList()
                        bestSellersCards.map {

                            PreMatchCard(
                                id = it.id,
                                dateTime = it.isLive.formatWithPattern(it.startTime),
                                mainTitle = (it.name ?: "").let { title ->  title.substringBefore(" -").trim() + "\n" + title.substringAfter(" -", title).trim()},
                                leagueTitle = it.league?.name ?: "",
                                sportIcon = it.sportId ?: -1,
                                outcomes = (it.mainMarket?.outcomes?.map { o ->
                                    OutcomeCard( // main market outcomes
                                        oddTitle = o.tip,
                                        odd = o.odd.formatOdds(viewModel.sessionRepository.getSession().oddFormat),
                                        isSuspended = false,
                                        highlightStateChange = w_2.k(isLoggedIn, it, o.odd),
                                        isSelected = activeOutcomeList.contains(o.id),
                                        betSelectData = BetSelectData(
                                            eventId = it.id,
                                            isInstantEvent = false,
                                            outcomeId = o.id,
                                            marketId = it.mainMarket!!.id
                                        )
                                    )
                                }) ?: listOf()
                            )
                        }
                    },
                    errorData = errorData,
                    sideEffect = sideEffect
                )
            )
        }.collect(collector)
    }


}
