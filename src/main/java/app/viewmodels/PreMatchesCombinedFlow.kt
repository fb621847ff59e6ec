/*
 * Builds the pre-match screen state from seven upstream flows and turns each PreMatch into an
 * EventCard. Each card has formatted start time and odds, a two-line name, and outcome items
 * marked as in the bet slip or eligible for a freebet. The array order set in
 * PreMatchesBaseViewModel must match the indices cast here, or a ClassCastException is thrown.
 */
package app.viewmodels

import app.util.FreebetUtils
import com.belmenix.app.entities.domain.BetSelectData
import com.belmenix.app.entities.domain.PreMatch
import app.error.ErrorData
import app.ui.card.EventCard
import app.ui.card.OutcomeItem
import app.ui.nav.NavCommand
import app.util.JsonUtils.formatOdds
import app.util.JsonUtils.formatWithPattern
import com.belmenix.app.entities.dto.FreebetDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

class PreMatchesCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: PreMatchesBaseViewModel
): Flow<PreMatchesBaseViewModel.PreMatchesScreenState>{

    override suspend fun collect(collector: FlowCollector<PreMatchesBaseViewModel.PreMatchesScreenState>) {
        // combineTransform emits only after every source has emitted once, then again whenever any
        // source changes. Each emission rebuilds all cards.
        combineTransform(*flows) { args: Array<Any?> ->
            val isLoading = args[0] as Boolean
            val activeOutcomes = args[1] as HashSet<Int>
            val screenHeaderTitle = args[2] as String?
            val bestSellersCards = args[3] as List<PreMatch>
            // The value at this index is the freebet list, which FreebetUtils.isUsable checks for
            // each outcome.
            val isLoggedIn = args[4] as List<FreebetDto>
            val errorData = args[5] as ErrorData?
            val sideEffect = args[6] as NavCommand?
            emit(
                PreMatchesBaseViewModel.PreMatchesScreenState(
                    isLoading = isLoading,
                    header = screenHeaderTitle,
                    bestSellers = run {
                        // Selected outcome ids are copied to a list once per emission, and each
                        // outcome is then checked against it by id.
                        val activeOutcomeList = activeOutcomes.toList()
                        bestSellersCards.map {

                            EventCard(
                                id = it.id,
                                startTime = formatWithPattern(it.isLive(), it.startTime),
                                name = (it.name ?: "").let { title ->  title.substringBefore(" -").trim() + "\n" + title.substringAfter(" -", title).trim()},
                                league = it.league?.name ?: "",
                                sportId = it.sportId ?: -1,
                                outcomeItems = (it.mainMarket?.outcomes?.map { o ->
                                    OutcomeItem( // main market outcomes
                                        outcome = o.tip,
                                        odd = formatOdds(o.odd, viewModel.sessionRepository.session.oddFormat),
                                        locked = false,
                                        freebetAvailable = FreebetUtils.isUsable(isLoggedIn, it, o.odd),
                                        inBetSlip = activeOutcomeList.contains(o.id),
                                        dataSet = BetSelectData(
                                            gameId = it.id,
                                            isLive = false,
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
