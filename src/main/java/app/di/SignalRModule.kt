/*
 * Builds a SignalRServiceManager whose baseUrlConfig comes from the "signalrBaseUrl" qualifier,
 * not "baseUrl"; the other four arguments resolve by type.
 */
package app.di

import app.models.SignalRServiceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val SignalRModule: Scope.(ParametersHolder) -> SignalRServiceManager = {
    SignalRServiceManager(
        baseUrlConfig = get(named("signalrBaseUrl")),
        appConfigRepository = get(),
        sessionRepository = get(),
        languageState = get(),
        resourceProvider = get()
    )
}
