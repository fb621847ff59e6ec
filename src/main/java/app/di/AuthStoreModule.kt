/*
 * Creates a JalveDorStore with no arguments; nothing is looked up in the scope.
 */
package app.di

import app.home.state.JalveDorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AuthStoreModule: Scope.(ParametersHolder) -> JalveDorStore = {
    JalveDorStore()
}
