package app.di

import app.home.state.HomeStateRepositoryImpl
import com.belmenix.app.BelmenixApp
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The cast throws ClassCastException unless the application is BelmenixApp; the app-wide
 * coroutineScope is shared, not owned here.
 */
val AppConfigModule: Scope.(ParametersHolder) -> HomeStateRepositoryImpl = {
    HomeStateRepositoryImpl(sessionRepository = get(), serviceInteractor = get(), melvedorRepository = get(), jalveDorManager = get(),
        jalveDorFlags = get(), signalRClient = get(), resourceProvider = get(), loginTracker = get(), baseUrlConfig = get(named("baseUrl")),
        appVersionInfo = get(named("appVersionInfo")), errorDialogFactory = get(), coroutineScope = (androidApplication() as BelmenixApp).coroutineScope)
}
