/*
 * Builds a PreMatchesLoader with named arguments; six resolve from the scope by type, and
 * baseUrlConfig needs a definition registered under the "baseUrl" qualifier.
 */
package app.di

import app.viewmodels.PreMatchesLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val NavigationViewModelModule: Scope.(ParametersHolder) -> PreMatchesLoader = {
    PreMatchesLoader(sessionRepository = get(), jalveDorManager =
        get(),
        jalveDorFlags = get(), serviceInteractor = get(),
        baseUrlConfig = get(named("baseUrl")), resourceProvider =
            get(),
        errorDialogFactory = get()
    )
}
