/*
 * Supplies the fetch step for PreMatchesBaseViewModel by loading the events of the league named in
 * leagueId. Results go back through the callback. On success it first sends a "sport - league"
 * title message and then the event list. On error it passes the Resource.Error on unchanged.
 */
package app.viewmodels

import app.api2.ServiceInteractor
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.jalvedor.JalveDorManager
import app.ui.error.ErrorDialogFactory
import jalvedor.JalveDorFlags
import app.mapping.toEventsByLeague
import com.belmenix.app.entities.domain.base.Resource

/**
 * Loads the events of one league for the league screen.
 */
class LeagueEventsFetcher(
    sessionRepository: SessionRepository,
    jalveDorManager: JalveDorManager,
    jalveDorFlags: JalveDorFlags,
    serviceInteractor: ServiceInteractor,
    baseUrlConfig: BaseUrlConfig,
    resourceProvider: ResourceProvider,
    errorDialogFactory: ErrorDialogFactory,
): PreMatchesBaseViewModel(
    sessionRepository,
    jalveDorManager,
    jalveDorFlags,
    serviceInteractor,
    baseUrlConfig,
    resourceProvider,
    errorDialogFactory,
) {

    /**
     * Must hold a decimal integer string before fetchPreMatches runs. If it is null, the !! throws
     * a NullPointerException, and if it is not numeric, toInt throws a NumberFormatException.
     */
    var leagueId: String? = null

    override suspend fun fetchPreMatches(service: ServiceInteractor, callback: PreMatchesCallback) {
        // apiCall supplies the api and the language to the lambda. For example, leagueId "42"
        // becomes getEventsByLeague(language, 42).
        val result = service.apiCall(null) { api, language -> api.getEventsByLeague(language, leagueId!!.toInt()) }

        // The two checks are separate, so a result that is neither Success nor Error triggers no
        // callback at all.
        if(result is Resource.Success){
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
