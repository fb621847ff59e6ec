package app.viewmodels

import app.ui.nav.Command
import app.event.SideEffectTriggered
import com.belmenix.app.entities.domain.IwSession

class SettingsViewStateCombiner {
    fun combine(
        isLoggedIn: Boolean,
        items: List<SettingsUiItem>,
        session: IwSession,
        alternativeCommand: Command?,
    ): SettingsViewModel.SettingsScreenState {
        // When the session isn't authenticated, the passed command is replaced by a pop-back. A
        // missing currency falls back to €.
        return SettingsViewModel.SettingsScreenState(
            isLoggedIn = isLoggedIn,
            items = items,
            alternativeCommand = if (session.isAuthenticated) alternativeCommand else Command.PopBack(SideEffectTriggered),
            userCurrency = session.accountCurrency ?: "€",
            session = session,
        )
    }
}
