/*
 * Creates an AppStateHolder with no arguments and no scope lookups.
 */
package app.di

import app.models.AppStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferenceStoreModule: Scope.(ParametersHolder) -> AppStateHolder = {
    AppStateHolder()
}
