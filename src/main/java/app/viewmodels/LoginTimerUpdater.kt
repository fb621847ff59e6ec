package app.viewmodels

import kotlinx.coroutines.flow.update
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * One tick of the login timer: sets the game bar's time played to the time since the session's
 * login, as HH:MM:SS. Does nothing while the session has no login time.
 */
internal class LoginTimerUpdater(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val lastLogin = viewModel.sessionSource.session.lastLogin ?: return
        val timePlayed = viewModel.timeFormatter.print(Period(lastLogin, DateTime.now(), PeriodType.time()))
        viewModel.uiState.update { it.copy(timePlayed = timePlayed) }
    }
}
