/*
 * Builds a SplashViewModel; two arguments resolve by type, and two come from the "baseUrl" and
 * "appVersionInfo" qualifiers.
 */
package app.di

import app.viewmodels.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val LoginViewModelModule: Scope.(ParametersHolder) -> SplashViewModel = {
    SplashViewModel(get(), get(), get(named("baseUrl")), get(named("appVersionInfo")))
}
