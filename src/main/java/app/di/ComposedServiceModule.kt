package app.di

import app.jalvedor.JalveDorManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds JalveDorManagerImpl; each get() is resolved by the type of its constructor parameter.
 */
val ComposedServiceModule: Scope.(ParametersHolder) -> JalveDorManagerImpl = {
    JalveDorManagerImpl(get(), get(), get(), get())
}
