/*
 * Merges six upstream flows by position into bets screen data, rebuilding an error or Today screen
 * from the latest values whenever any flow emits. The array order (sports, selected sport id,
 * leagues, selections, error, favorites) is a contract with the caller, since each value is cast
 * by its index.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.League
import com.belmenix.app.entities.domain.LeagueEvents
import com.belmenix.app.entities.domain.LeaguesToday
import com.belmenix.app.entities.domain.Sport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.error.ErrorData

class CombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: BetsViewModel
) : Flow<BetsViewModel.ScreenData> {

	@Suppress("UNCHECKED_CAST")
	override suspend fun collect(
		collector: FlowCollector<BetsViewModel.ScreenData>
	) {
		// combine emits nothing until every one of the six flows has emitted at least once.
		combine(
			flows.toList()
		) { values ->
			val sports = values[0] as List<Sport>
			val selectedSportId = values[1] as Int?
			val leagues = values[2] as List<LeaguesToday>
			val selections = values[3] as List<Any?>
			val errorData = values[4] as ErrorData?
			val favorites = values[5] as List<Any?>
			// A present error wins even when leagues are available.
			if (errorData != null) {
				BetsViewModel.ScreenData.Error(errorData)
			} else if (leagues.isEmpty()) {
				BetsViewModel.ScreenData.Error(viewModel.createEmptyDataSet())
			} else {
				// Leagues without events are left out; the index is the league's position
				val leagueEvents = leagues.mapIndexedNotNull { index, today ->
					if (today.events.isNullOrEmpty()) {
						null
					} else {
						LeagueEvents(
							League(today.id, today.name ?: "", index),
							viewModel.createMatchItems(today.events, selections, favorites)
						)
					}
				}
				val content = BetsViewModel.ScreenData.Today(sports, selectedSportId, leagueEvents)
				// If every league lacks events, the result is the same as in the empty-leagues
				// case.
				if (content.leagueEvents.isEmpty()) {
					BetsViewModel.ScreenData.Error(viewModel.createEmptyDataSet())
				} else {
					content
				}
			}
		}.collect { data ->
			collector.emit(
				data
			)
		}
	}
}
