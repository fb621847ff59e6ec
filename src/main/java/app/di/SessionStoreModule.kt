/*
 * Builds an AdIdFetcher from the Android context that Koin was started with.
 */
package app.di

import app.models.AdIdFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SessionStoreModule: Scope.(ParametersHolder) -> AdIdFetcher = {
    AdIdFetcher(androidContext())
}
