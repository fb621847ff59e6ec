package app.viewmodels

import app.api2.ServiceInteractor
import app.mapping.toEventsByLeague
import com.belmenix.app.entities.domain.base.Resource

class LeagueEventsFetcher(): BaseLoader() {

    /**
     * Must hold a numeric string before fetchPreMatches runs. Null throws NullPointerException,
     * and non-digits throw NumberFormatException.
     */
    var leagueId: String? = null

    override suspend fun fetchPreMatches(service: ServiceInteractor, callback: LoadCallback) {
        val result = service.apiCall(null) { api, language -> api.getEventsByLeague(language, leagueId!!.toInt()) }

        if(result is Resource.Success){
            // The "sport - league" header message is sent before the events are delivered.
            result.data.toEventsByLeague().also { leagueEvents ->
                callback.onMessage("${leagueEvents.sport.name} - ${leagueEvents.league.name}")
                callback.onPreMatchesLoaded(leagueEvents.events)
            }
        }
        if(result is Resource.Error){
            callback.onLoadError(result)
        }
    }
}
