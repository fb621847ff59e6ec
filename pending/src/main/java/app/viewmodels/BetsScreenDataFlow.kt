/*
 * Turns seven input flows into one ScreenData stream for the bets screen. Each time any input
 * emits, the latest values are read by their position in the array. An error, when present, always
 * wins over the data. Otherwise the base sport layout has each league section filled with the
 * events listed for its league. Each section's events are then passed through
 * repository.mapPreMatches together with the bet slips and favorites. If no top section is left,
 * the empty-data error screen is built through the repository.
 */
package app.viewmodels

import app.error.ErrorData
import app.viewmodels.BetsViewModel.ExpandedSectionState
import app.viewmodels.BetsViewModel.LeagueSectionUi
import app.viewmodels.BetsViewModel.ScreenData
import app.viewmodels.BetsViewModel.TopSectionUi
import com.belmenix.app.entities.domain.PreMatch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * ScreenDataFlow for the bets.
 *
 * [flows] The seven flows.
 */
class BetsScreenDataFlow(
    private val flows: Array<Flow<Any>>,
    private val repository: BetsViewModel
) : Flow<ScreenData> {

    override suspend fun collect(collector: FlowCollector<ScreenData>) {
        // combine emits nothing until every flow has emitted at least once, then recomputes the
        // screen from the latest value of each flow.
        combine(*flows) { array ->
            val data = array[0] as Map<Int, PreMatch>
            // Types are fixed by array position, so the caller must pass the flows in exactly this
            // order; a flow in the wrong slot throws a ClassCastException here.
            val leagueEvents = array[1] as LeagueEventsMapType
            val item = array[2] as ScreenData.SportScreenData
            val betSlips = array[3] as List<PreMatch>
            val errorData = array[4] as ErrorData?
            val favorites = array[5] as List<PreMatch>
            val expanded = array[6] as ExpandedSectionState

            createScreenData(
                item,
                errorData,
                data,
                leagueEvents,
                betSlips,
                favorites,
                expanded
            )
        }.collect(collector)
    }

    /**
     * Creates the Screen data.
     */
    private fun createScreenData(
        item: ScreenData.SportScreenData,
        errorData: ErrorData?,
        data: Map<Int, PreMatch>,
        leagueEvents: LeagueEventsMapType,
        betSlips: List<PreMatch>,
        favorites: List<PreMatch>,
        expanded: ExpandedSectionState
    ): ScreenData {
        // The branches are checked in order, so an error screen replaces even a fully loaded
        // layout.
        return when {
            (errorData != null) -> createErrorData(errorData)
            // A layout with no top sections goes straight to the empty screen without looking up
            // any events.
            item.topSections.isEmpty() -> createEmptyDataSet()
            else -> {
                val sportData = item.toSportScreenData(
                    data,
                    leagueEvents,
                    betSlips,
                    favorites,
                    expanded
                )
                // Mapping can remove top sections, so emptiness is checked again on the result.
                if (sportData.topSections.isNotEmpty()) {
                    sportData
                } else {
                    createEmptyDataSet()
                }
            }
        }
    }

    /**
     * Creates an Error screen.
     */
    private fun createErrorData(errorData: ErrorData): ScreenData =
        ScreenData.ErrorScreenData(errorData)

    /**
     * Creates the Error screen shown when there is no data.
     */
    private fun createEmptyDataSet(): ScreenData =
        ScreenData.ErrorScreenData(repository.createEmptyDataSet())

    /**
     * Fills the sections of this [ScreenData.SportScreenData] with their events.
     */
    private fun ScreenData.SportScreenData.toSportScreenData(
        data: Map<Int, PreMatch>,
        leagueEvents: LeagueEventsMapType,
        betSlips: List<PreMatch>,
        favorites: List<PreMatch>,
        expanded: ExpandedSectionState
    ): ScreenData.SportScreenData =
        ScreenData.SportScreenData(
            sportId = sportId,
            topSections = topSections.mapTopSection(
                data,
                leagueEvents,
                betSlips,
                favorites,
                expanded
            ),
            expanded = expanded
        )

    /**
     * Map the topSection.
     */
    private fun List<TopSectionUi>.mapTopSection(
        data: Map<Int, PreMatch>,
        leagueEvents: LeagueEventsMapType,
        betSlips: List<PreMatch>,
        favorites: List<PreMatch>,
        expanded: ExpandedSectionState
    ): List<TopSectionUi> = mapNotNull { topSection ->
        val newSections = topSection.sections.mapLeagueSections(
            data,
            leagueEvents,
            betSlips,
            favorites,
            expanded
        )
        // Only a top section whose own list of league sections is empty is dropped here; a league
        // section that found no events stays and keeps the top section alive.
        val newTopSection: TopSectionUi? =
            if (newSections.isNotEmpty()) {
                topSection.copy(
                    sections = newSections
                )
            } else {
                null
            }
        newTopSection
    }

    /**
     * Map the leagueSection.
     */
    private fun List<LeagueSectionUi>.mapLeagueSections(
        data: Map<Int, PreMatch>,
        leagueEvents: LeagueEventsMapType,
        betSlips: List<PreMatch>,
        favorites: List<PreMatch>,
        expanded: ExpandedSectionState
    ): List<LeagueSectionUi> = map { section ->
        section.copy(
            loading = false,
            events = leagueEvents[section.leagueId]?.mapNotNull { data[it.toInt()] }
                ?: emptyList()
        )
    }.mapLeagueEvents(
        betSlips,
        favorites
    )

    /**
     * Map the league events of the league
     */
    private fun List<LeagueSectionUi>.mapLeagueEvents(
        betSlips: List<PreMatch>,
        favorites: List<PreMatch>
    ): List<LeagueSectionUi> = map {
        // This runs after the events of every section are resolved, so the repository sees the
        // final event list of each section.
        it.copy(
            events = repository.mapPreMatches(
                it.events,
                betSlips,
                favorites
            )
        )
    }
}
