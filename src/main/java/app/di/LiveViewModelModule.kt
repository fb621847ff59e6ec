/*
 * Builds an InboxViewModel; four arguments resolve by type, and the fifth must be registered under
 * the "baseUrl" qualifier.
 */
package app.di

import app.viewmodels.InboxViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val LiveViewModelModule: Scope.(ParametersHolder) -> InboxViewModel = {
    InboxViewModel(get(), get(), get(), get(), get(named("baseUrl")))
}
