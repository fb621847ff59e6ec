/*
 * Builds a PasswordChangeViewModel from four dependencies that get() resolves by constructor
 * parameter type.
 */
package app.di

import app.viewmodels.PasswordChangeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DepositViewModelModule: Scope.(ParametersHolder) -> PasswordChangeViewModel = {
    PasswordChangeViewModel(get(), get(), get(), get())
}
