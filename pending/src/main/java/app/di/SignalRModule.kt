package app.di

import app.models.SignalRReceiverModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Uses signalrBaseUrl, not baseUrl; swapping qualifiers would inject the other URL config.
 */
val SignalRModule: Scope.(ParametersHolder) -> SignalRReceiverModelImpl = {
    SignalRReceiverModelImpl(
        baseUrlConfig = get(named("signalrBaseUrl")),
        appConfigRepository = get(),
        sessionRepository = get(),
        languageState = get(),
        resourceProvider = get()
    )
}
