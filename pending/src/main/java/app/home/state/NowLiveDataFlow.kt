package app.home.state

import app.velbevex.NowLiveState
import app.viewmodels.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class NowLiveDataFlow(
    private val flows: Array<Flow<*>>,
    private val mapper: HomeStateRepositoryImpl
) : Flow<HomeViewModel.NowLiveData> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(
        collector: FlowCollector<HomeViewModel.NowLiveData>
    ) {
        // Needs seven flows in this order. Entries 0, 2 and 3 may be null. The others must not be,
        // or their casts throw. Generic element types go unchecked here.
        combine(*flows) { array ->
            mapper.buildSportSection(
                sportList = array[0] as List<MarketGroup>?,
                selectedSport = array[1] as Int,
                selectedGroups = array[2] as Map<CompetitionPreModel, Array<BetPreModel>>?,
                sportLeagues = array[3] as Map<Int, MutableList<Int>>?,
                nowLiveIds = array[4] as List<Int>,
                expandedItems = array[5] as List<Int>,
                nowLiveState = array[6] as NowLiveState
            )
        }.collect(collector)
    }
}
