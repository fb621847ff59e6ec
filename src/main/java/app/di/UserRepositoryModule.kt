/*
 * Builds a SessionModelImpl from the Android context held by Koin, plus six named dependencies,
 * each resolved from the scope by its parameter type.
 */
package app.di

import app.models.SessionModelImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserRepositoryModule: Scope.(ParametersHolder) -> SessionModelImpl = {
    SessionModelImpl(
        serviceInteractor = get(),
        preferences = get(),
        loginTracker = get(),
        sessionCache = get(),
        jalveDorStore = get(),
        jalveDorFlags = get(),
        context = androidContext()
    )
}
