/*
 * Merges ten source flows into one live-bet screen state, rebuilding it from scratch whenever any
 * source emits. Each emission reads the values by position, builds the sport pill row (one pill
 * per sport plus an "all" pill and sometimes a category pill), then groups events for the chosen
 * filter. The selected sport id picks the filter: 0 means all sports, Int.MAX_VALUE means the
 * active category, and any other value means that one sport. League filtering within each group is
 * delegated to viewModel.filterLeagues, with the valid outcomes and freebets.
 */
package app.viewmodels

import app.error.ErrorData
import app.velbevex.NowLiveState
import app.ui.nav.NavCommand
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.SportLiveEvent
import com.belmenix.app.entities.domain.SportWithLeagueEvents
import com.belmenix.app.entities.domain.toSport
import com.belmenix.app.entities.dto.FreebetDto
import lanritec.GreeceHCGFooter
import gr.belmenix.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines ten source flows into one LiveBetViewModel.State. The array order must match the
 * index casts below.
 */
class LiveBetCombinedFlow(
    private val flows: Array<Flow<*>>,
    private val viewModel: LiveBetViewModel
) : Flow<LiveBetViewModel.State> {

    override suspend fun collect(collector: FlowCollector<LiveBetViewModel.State>) {
        // combine emits nothing until every source has emitted once. The casts are unchecked, so a
        // wrong flow order fails with ClassCastException, and generic element types are not
        // checked at all.
        combine(*flows) { values ->
            val isLoading      = values[0] as Boolean
            val validOutcomes  = values[1] as HashSet<Int>
            val selectedSport  = values[2] as Int
            val liveEventMap   = values[3] as Map<Int, LiveEvent>
            val freebetIds     = values[4] as List<FreebetDto>
            val scrollState    = values[5] as LiveBetViewModel.ScrollState
            val errorData      = values[6] as ErrorData?
            val sideEffect     = values[7] as NavCommand?
            val activeCategory = values[8] as String?
            val liveState      = values[9] as NowLiveState?

            val allSportsLabel = viewModel.resourceProvider.getString(R.string.sport_filter_label_live_all)
            // Total across all sports, shown on the "all" pill with id 0.
            val allEventsCount = liveEventMap.size

            // The "all" pill is always present. The category pill is added only when at least one
            // event lists the active category in tabCountries. For example, 12 events with 3
            // tagged gives pills (0, 12) and (Int.MAX_VALUE, 3). These pins are appended after the
            // sorted sport pills.
            val specialPins: List<Sport> = if (activeCategory != null) {
                val categoryCount = liveEventMap.values.count { event ->
                    event.tabCountries?.contains(activeCategory) == true
                }
                if (categoryCount > 0) listOf(
                    Sport(id = 0, name = allSportsLabel, eventCount = allEventsCount),
                    Sport(id = Int.MAX_VALUE, name = activeCategory, eventCount = categoryCount)
                ) else listOf(Sport(id = 0, name = allSportsLabel, eventCount = allEventsCount))
            } else {
                listOf(Sport(id = 0, name = allSportsLabel, eventCount = allEventsCount))
            }

            // Sport pills showing total live events
            val allSports = liveEventMap.values
                .mapNotNull { it.sport }
                .distinctBy { it.id }
                .map { sportLiveEvent ->
                    Sport(
                        id = sportLiveEvent.id,
                        name = sportLiveEvent.name.text ?: "",
                        order = sportLiveEvent.order,
                        eventCount = liveEventMap.values.count { it.sport?.id == sportLiveEvent.id }
                    )
                }
                .sortedWith(SportOrderComparator())
                .plus(specialPins)

            // Converted once per emission and shared by every filterLeagues call below.
            val outcomeList = validOutcomes.toList()

            // Groups events by their sport value. Events without a sport form a group under
            // SportLiveEvent.Empty, and each group's count is its size.
            fun grouped(events: List<LiveEvent>) = events
                .groupBy { it.sport }
                .map { (sportEvent, group) ->
                    SportWithLeagueEvents(
                        (sportEvent ?: SportLiveEvent.Empty).toSport(eventCount = group.size),
                        viewModel.filterLeagues(group, outcomeList, freebetIds)
                    )
                }

            val filteredBySport = when (selectedSport) {
                0 -> grouped(liveEventMap.values.toList()).sortedWith(SportOrderComparator2())
                Int.MAX_VALUE -> {
                    // activeCategory is re-checked because this id can be selected while no
                    // category is active, in which case the result is an empty list.
                    liveEventMap.values
                        .filter { activeCategory != null && it.tabCountries?.contains(activeCategory) == true }
                        .let(::grouped)
                        .sortedWith(SportOrderComparatorCopy())
                }
                else -> {
                    // Always yields exactly one group. If no event matches, it uses
                    // SportLiveEvent.Empty with a count of 0.
                    val filtered = liveEventMap.values.filter { it.sport?.id == selectedSport }
                    listOf(
                        SportWithLeagueEvents(
                            (filtered.firstOrNull()?.sport ?: SportLiveEvent.Empty).toSport(eventCount = filtered.size),
                            viewModel.filterLeagues(filtered, outcomeList, freebetIds)
                        )
                    )
                }
            }

            // A new footer instance is created on every emission.
            LiveBetViewModel.State(
                isLoading              = isLoading,
                selectedSportIndex     = selectedSport,
                sports                 = allSports,
                sportsWithLeagueEvents = filteredBySport,
                melvedor               = liveState,
                footer                 = GreeceHCGFooter(),
                scrollPositions        = scrollState,
                errorData              = errorData,
                navigation             = sideEffect
            )
        }.collect(collector)
    }
}
