/*
 * The shared base for pre-match screens. It keeps loading, message, pre-match list, error and
 * side-effect state in mutable flows. PreMatchesCombinedFlow merges these with the selected
 * outcome ids and the freebet state into one screenState. Subclasses supply fetchPreMatches.
 * handleEvent routes UI events: bet taps go to the selection manager, login links open a web view,
 * and reload events refetch the data. Results come back through a PreMatchesCallback that writes
 * into the same flows the screen state is built from.
 */
package app.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ServiceInteractor
import app.jalvedor.JalveDorManager
import app.jalvedor.JalveDorManager.ToggleResult
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.domain.base.Resource
import app.error.ErrorData
import app.event.AppEvent
import app.event.LoginAction
import app.event.MelvedorAction
import app.event.ReloadOnScreenResume
import app.ui.card.EventCard
import app.ui.error.ErrorDialogFactory
import com.belmenix.app.ui.fragments.ComposeWebFragment
import app.ui.nav.NavCommand
import jalvedor.JalveDorFlags
import app.exceptions.UnhandledEventException
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class PreMatchesBaseViewModel(
    val sessionRepository: SessionRepository,
    val selectionRepository: JalveDorManager,
    val betsRepository: JalveDorFlags,
    val localization: ServiceInteractor,
    val context: BaseUrlConfig,
    val stringProvider: ResourceProvider,
    val eventTracker: ErrorDialogFactory
): ViewModel() {

    val isLoading = MutableStateFlow(false)
    val errorData = MutableStateFlow<String?>(null)
    val preMatches = MutableStateFlow(listOf<PreMatch>())
    val selectedLeague = MutableStateFlow<ErrorData?>(null)
    val sideEffect = MutableStateFlow<NavCommand?>(null)

    /**
     * Positions matter here because PreMatchesCombinedFlow casts by index. The message string set
     * by onMessage is shown as the header, the freebet state at index 4 feeds freebet
     * availability, and the ErrorData held in selectedLeague becomes the screen's errorData. Eager
     * sharing starts collecting at construction, with isLoading true until the first combined
     * value.
     */
    val screenState = PreMatchesCombinedFlow(
        arrayOf(
            isLoading,
            selectionRepository.outcomeIds,
            errorData,
            preMatches,
            betsRepository.getState(),
            selectedLeague,
            sideEffect
        ),
        viewModel = this
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = PreMatchesScreenState()
    )

    /**
     * Implementations load the data and report through the callback. The callback updates this
     * view model's flows rather than returning a value.
     */
    abstract suspend fun fetchPreMatches(localization: ServiceInteractor, callback: PreMatchesCallback)

    data class PreMatchesScreenState(
        val isLoading: Boolean = true,
        val header: String? = null,
        val bestSellers: List<EventCard> = listOf(),
        val errorData: ErrorData? = null,
        val sideEffect: NavCommand? = null
    )

    interface PreMatchesCallback {
        fun onPreMatchesLoaded(preMatches: List<PreMatch>)
        fun onLoadError(error: Resource.Error)
        fun onMessage(error: String)
    }

    /**
     * Builds the event-offer page path from the environment name and event id, for example
     * "/<env>/bettingoffer/eventoffer/42". It passes that event's name from the current list, or
     * null if no loaded pre-match has that id.
     */
    fun buildEventOfferArguments(eventId: Int): Bundle {
        return ComposeWebFragment.BundleFactory.createBundleFromUrl(
            context,
            "/${localization.getEnvironmentName()}/bettingoffer/eventoffer/$eventId",
            preMatches.value.find { it.id == eventId }?.name
        )
    }

    /**
     * Any event type not listed below throws UnhandledEventException, so each new event must be
     * added here.
     */
    fun handleEvent(event: AppEvent) {
        when (event) {
            is LoginAction.StartWebActivity -> {
                sideEffect.update { NavCommand.createWebView(localization.config ,event.url) }
            }
            is MelvedorAction.SelectBet -> {
                val result = selectionRepository.toggleJalveDor(event.betSelectData, false)
                // A toggle that is only requested in the background needs no feedback. When the
                // limit is reached, a snackbar shows the limit returned by the toggle.
                if(result != ToggleResult.RequestedInBackground) {
                    when(result) {
                        is ToggleResult.LimitReached -> {
                            sideEffect.update { NavCommand.ShowSnackBar(stringProvider.format(R.string.bet_maximum_count_reached,result.limit)) }
                        }
                        ToggleResult.RequestedInBackground -> {}
                    }
                }
            }
            // A screen resume and an explicit reload both reload the selections first, then fetch
            // pre-matches in a coroutine tied to viewModelScope. That coroutine is cancelled when
            // the view model is cleared.
            ReloadOnScreenResume, LoginAction.ReloadData -> {
                selectionRepository.reloadJalveDor()
                viewModelScope.launch {
                    fetchPreMatches(localization,object:
                        PreMatchesCallback {
                        override fun onPreMatchesLoaded(preMatches: List<PreMatch>) {
                            this@PreMatchesBaseViewModel.preMatches.update {
                                preMatches
                            }
                            // A successful load clears any earlier error, so a stale error dialog
                            // does not stay after a retry works.
                            selectedLeague.update { null }
                        }

                        // The error data is paired with LoginAction.ReloadData, which this same
                        // handleEvent treats as a reload request.
                        override fun onLoadError(error: Resource.Error) {
                            selectedLeague.update {
                                eventTracker.create(error, LoginAction.ReloadData)
                            }
                        }

                        override fun onMessage(error: String) {
                            errorData.update {
                                error
                            }
                        }
                    } )
                }
            }
            else -> throw UnhandledEventException(event)
        }
    }

}
