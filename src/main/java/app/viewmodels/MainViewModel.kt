/*
 * Holds the main screen's shared UI state: the selected menu item, the session flow, the
 * last-transaction summaries for Spain and Sweden, and the game bar state. On creation it starts
 * collecting the session flow in viewModelScope. Whenever a session arrives that is not
 * authenticated, both last-transaction LiveData values are set to null, so observers see the
 * summaries cleared on logout. The collection lasts as long as the view model's scope.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.LastTransactionsInfoSpain
import com.belmenix.app.entities.domain.LastTransactionsInfoSweden
import com.belmenix.app.entities.domain.base.Event
import app.data.repository.AppConfigRepository
import app.data.repository.LoginTracker
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.dialogs.GameBarState
import app.models.LanguageState
import gr.belmenix.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.joda.time.format.PeriodFormatterBuilder

class MainViewModel(
    internal val sessionRepository: AppConfigRepository,
    val settingsRepository: LanguageState,
    internal val sessionSource: SessionRepository,
    val eventRepository: LoginTracker,
    internal val transactionRepository: ResourceProvider,
) : BaseViewModel() {

    internal var sessionJob: Job? = null

    /**
     * The menu starts on the home item; menuSelectionState below refers to this same LiveData
     * object, so writes through either name reach the same observers.
     */
    val menuSelection = MutableLiveData(Event(R.id.menu_home))
    val menuSelectionState: MutableLiveData<Event<Int>> = menuSelection
    var loading2 = false


    val sessionFlow: Flow<IwSession> = sessionSource.getSessionFlow()

    val lastTransactionsSweden = MutableLiveData<Event<LastTransactionsInfoSweden>>()
    val lastTransactionsSpain = MutableLiveData<Event<LastTransactionsInfoSpain>>()

    /**
     * Both fields of the game bar state start as null until something sets them.
     */
    val uiState = MutableStateFlow(GameBarState(null, null))

    // Formats a period as HH:MM:SS
    internal val timeFormatter by lazy {
        // Every field is printed with at least two digits, and zeros are still printed, so a
        // period of 1 hour, 5 minutes and 3 seconds prints as "01:05:03" and an empty period
        // prints as "00:00:00".
        PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendMinutes()
            .appendSeparator(":")
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendSeconds()
            .toFormatter()
    }

    init {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so it stops when the view model is cleared.
            sessionSource.getSessionFlow().collect(SessionCollector())
        }
    }

    /**
     * Fetches the app config again; under the Spain and Sweden licences this starts or stops the
     * login timer and loads the last-session summary as the user logs in or out.
     */
    fun refresh() {
        viewModelScope.launch { appConfigCoroutine() }
    }



    /**
     * Receives each session the flow emits during the collection started in init.
     */
    private inner class SessionCollector : FlowCollector<IwSession> {
        override suspend fun emit(value: IwSession) {
            // Only an unauthenticated session clears the summaries; an authenticated session
            // leaves both values unchanged here.
            if (!value.isAuthenticated) {
                lastTransactionsSpain.value = null
                lastTransactionsSweden.value = null
            }
        }
    }
}
