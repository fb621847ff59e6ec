/*
 * Builds AppPreferencesImpl from two definitions picked by the "sharedPrefs" and
 * "encryptedSharedPrefs" qualifiers, in that argument order.
 */
package app.di

import app.models.AppPreferencesImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val PreferencesModule: Scope.(ParametersHolder) -> AppPreferencesImpl = {
    AppPreferencesImpl(get(named("sharedPrefs")), get(named("encryptedSharedPrefs")))
}
