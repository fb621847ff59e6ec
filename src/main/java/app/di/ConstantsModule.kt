package app.di

import app.data.repository.Constants
import app.util.CountryFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the Constants object itself, so every resolution yields the same instance.
 */
val ConstantsModule: Scope.(ParametersHolder) -> Constants = {
    // Reading the field makes sure CountryFlags is initialized first.
    CountryFlags.cache
    Constants
}
