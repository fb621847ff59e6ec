/*
 * Builds a BiometricAuthSettingsViewModel from one dependency, which get() resolves by its
 * constructor parameter type.
 */
package app.di

import app.viewmodels.BiometricAuthSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BalanceViewModelModule: Scope.(ParametersHolder) -> BiometricAuthSettingsViewModel = {
    BiometricAuthSettingsViewModel(get())
}
