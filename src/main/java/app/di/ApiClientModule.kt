/*
 * Builds an ActivityLifeCycleManager from the Android context held by Koin, plus four dependencies
 * resolved from the same scope by their parameter types.
 */
package app.di

import app.lifecycle.ActivityLifeCycleManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApiClientModule: Scope.(ParametersHolder) -> ActivityLifeCycleManager = {
    ActivityLifeCycleManager(
        context = androidContext(),
        repository = get(),
        autoLogoutHandler = get(),
        authService = get(),
        dispatcherHolder = get()
    )
}
