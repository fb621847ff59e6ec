/*
 * Maps each session from upstream into action banner data through buildInfoBox, emitting one
 * result per session in upstream order.
 */
package app.home.state

import app.viewmodels.HomeViewModel
import com.belmenix.app.entities.domain.IwSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionBannerDataFlow(
    private val upstream: Flow<IwSession>,
    private val mapper: HomeStateRepositoryImpl
) : Flow<HomeViewModel.ActionBannerData> {

    override suspend fun collect(
        collector: FlowCollector<HomeViewModel.ActionBannerData>
    ) {
        // Each call to collect starts its own collection of upstream.
        upstream.collect { session ->
            collector.emit(
                mapper.buildInfoBox(session)
            )
        }
    }
}
