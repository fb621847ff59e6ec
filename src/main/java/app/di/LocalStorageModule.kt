/*
 * Creates a LoadingStateHolder with no arguments; nothing is looked up in the scope.
 */
package app.di

import app.models.LoadingStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocalStorageModule: Scope.(ParametersHolder) -> LoadingStateHolder = {
    LoadingStateHolder()
}
