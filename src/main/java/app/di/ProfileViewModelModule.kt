/*
 * Builds a DebugSettingsViewModel from the Android context held by Koin and two dependencies
 * resolved by type.
 */
package app.di

import app.viewmodels.DebugSettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelModule: Scope.(ParametersHolder) -> DebugSettingsViewModel = {
    DebugSettingsViewModel(
        androidContext(),
        get(),
        get()
    )
}
