/*
 * Holds the current freebet list in a state flow: setFlag fetches it in the background,
 * markFreebetUsed drops entries by bonus id, and clear empties it. getState hands out the mutable
 * flow itself.
 */
package app.home.state

import app.api2.ServiceInteractor
import jalvedor.JalveDorFlags
import app.logging.AppLog
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.dto.FreebetDto
import com.belmenix.app.entities.dto.FreebetsListDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FreebetRepositoryImpl(
    private val api: ServiceInteractor
) : JalveDorFlags {

    private val scope = CoroutineScope(Dispatchers.IO)

    private val freebetsFlow = MutableStateFlow<List<FreebetDto>>(emptyList())

    override fun setFlag(enabled: Boolean){
        scope.launch {
            // Each call launches its own fetch; if fetches overlap and succeed, the one that
            // finishes last sets the list.
            val freebets: Resource<FreebetsListDTO> = api.apiCall(null) { apiService, key ->
                apiService.getFreebets(key, enabled)
            }
            // An error keeps the previous list.
            if (freebets is Resource.Success) {
                freebetsFlow.value = freebets.data.freebetList
            }
            if (freebets is Resource.Error ) {
                AppLog.error("Failed to fetch freebets $freebets")
            }
        }
    }

    override fun getState(): MutableStateFlow<List<FreebetDto>> = freebetsFlow

    override fun markFreebetUsed(bonusId: Int) {
        // update applies the filter atomically and retries if another write lands first; an
        // unknown id changes nothing.
        freebetsFlow.update { list ->
            list.filter { it.bonusId != bonusId }
        }
    }

    override fun clear() {
        freebetsFlow.value = listOf()
    }
}
