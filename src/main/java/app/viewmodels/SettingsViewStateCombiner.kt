/*
 * Builds the settings screen state from the loading flag, the entries, the session and any pending
 * navigation command, filling some fields from the session.
 */
package app.viewmodels

import app.ui.nav.NavCommand
import app.event.SideEffectTriggered
import com.belmenix.app.entities.domain.BaseSettingsItemData
import com.belmenix.app.entities.domain.IwSession

class SettingsViewStateCombiner {
    fun combine(
        isLoading: Boolean,
        settingsEntries: List<BaseSettingsItemData>,
        session: IwSession,
        sideEffect: NavCommand?,
    ): SettingsViewModel.SettingsScreenState {
        // An unauthenticated session replaces any pending command with PopBack, and a null account
        // currency falls back to "€". For example, a logged-out session gives PopBack whatever
        // sideEffect holds.
        return SettingsViewModel.SettingsScreenState(
            isLoading = isLoading,
            settingsEntries = settingsEntries,
            sideEffect = if (session.isAuthenticated) sideEffect else NavCommand.PopBack(SideEffectTriggered),
            userCurrency = session.accountCurrency ?: "€",
            session = session,
        )
    }
}
