package app.home.state

import app.velbevex.NowLiveState
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.dto.FreebetDto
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
        // Needs seven flows in this order. Only the quick bet state (entry 6) may be null; the
        // other casts throw on null. Generic element types go unchecked here.
        combine(*flows) { array ->
            mapper.buildSportSection(
                sports = array[0] as List<Sport>,
                sportId = array[1] as Int,
                eventIds = array[2] as Map<Int, List<Int>>,
                liveEvents = array[3] as Map<Int, LiveEvent>,
                freeBetSelectionIds = array[4] as List<Int>,
                freeBets = array[5] as List<FreebetDto>,
                nowLive = array[6] as NowLiveState?
            )
        }.collect(collector)
    }
}
