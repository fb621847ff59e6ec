/*
 * Builds a BetsViewModel from seven dependencies, each resolved by get() from its constructor
 * parameter type.
 */
package app.di

import app.viewmodels.BetsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BettingViewModelModule: Scope.(ParametersHolder) -> BetsViewModel = {
    BetsViewModel(get(), get(), get(), get(), get(), get(), get())
}
