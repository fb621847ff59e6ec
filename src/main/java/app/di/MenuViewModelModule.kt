/*
 * Builds a UserDataViewModel with named arguments; five resolve by type, and baseUrlConfig
 * requires a definition registered under the "baseUrl" qualifier.
 */
package app.di

import app.viewmodels.UserDataViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val MenuViewModelModule: Scope.(ParametersHolder) -> UserDataViewModel = {
    UserDataViewModel(profileRepository = get(), sessionManager = get(),
        languageState = get(), regionRepository = get(), resourceProvider =
            get(), baseUrlConfig = get(named("baseUrl"))
    )
}
