package app.home.state

import com.belmenix.app.entities.dto.signalrR.StartPageDto
import app.live.LiveEventStore
import com.belmenix.app.entities.domain.LiveEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Named handler object that routes live start-page updates through
 * the repository's `updateStartPage` method.
 */
class StartPageHandler(
    private val repository: HomeStateRepositoryImpl,
    updateFlow: MutableStateFlow<Map<Int, LiveEvent>>
) : LiveEventStore(updateFlow) {

    /**
     * Only start-page updates are overridden here; all other callbacks keep the inherited
     * LiveEventStore behaviour.
     */
    override fun onStartPage(startPage: StartPageDto) {
        repository.updateStartPage(startPage)
    }
}
