/*
 * Builds a MelvedorModelImpl from two dependencies resolved by type from the scope.
 */
package app.di

import app.models.MelvedorModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CacheModule: Scope.(ParametersHolder) -> MelvedorModelImpl = {
    MelvedorModelImpl(get(), get())
}
