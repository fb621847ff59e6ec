/*
 * Builds a WebViewModel; the caller's first injection parameter, a Boolean, becomes isStandalone.
 */
package app.di

import app.viewmodels.WebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ToggleViewModelModule: Scope.(ParametersHolder) -> WebViewModel = {
        (viewSportContent: Boolean) ->
    WebViewModel(gateway = get(), isStandalone = viewSportContent)
}
