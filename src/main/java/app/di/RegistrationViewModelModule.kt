/*
 * Builds a LeagueEventsFetcher from the same named dependencies as PreMatchesLoader: six are
 * resolved by type, and baseUrlConfig comes from the "baseUrl" qualifier definition.
 */
package app.di

import app.viewmodels.LeagueEventsFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val RegistrationViewModelModule: Scope.(ParametersHolder) -> LeagueEventsFetcher = {
    LeagueEventsFetcher(sessionRepository = get(), jalveDorManager =
        get(),
        jalveDorFlags = get(), serviceInteractor = get(),
        baseUrlConfig = get(named("baseUrl")), resourceProvider =
            get(),
        errorDialogFactory = get()
    )
}
