/*
 * Keeps the web screen's state by merging a WebStateHolder's own state with three local flows: the
 * pending navigation command, the error data and the dialog config. The holder writes into those
 * flows through the callbacks passed to it. onViewEvent sends web events to the holder and handles
 * login, logout, back and side-effect acknowledgement here. The combined state starts eagerly, so
 * it can always be read, seeded with the holder's current state and empty extras.
 */
package app.viewmodels

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.event.AppEvent
import app.event.LoginAction
import app.event.LogoutRequested
import app.event.NavigateBack
import app.event.SideEffectTriggered
import app.event.ActionWrapper
import app.event.WebEvent2
import app.exceptions.UnhandledEventException
import app.ui.nav.NavCommand as Command
import app.webview.WebScreenState
import app.webview.WebStateHolder
import app.webview.WebViewState
import com.belmenix.app.entities.domain.base.DialogConfig
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class WebViewModel(private val gateway: SessionRepository, isStandalone: Boolean) : ViewModel() {
    private val commandState = MutableStateFlow<Command?>(null)
    private val selectedItemState = MutableStateFlow<ErrorData?>(null)
    private val dialogConfigState = MutableStateFlow<DialogConfig?>(null)
    /**
     * The unnamed null fills the holder's third parameter. The callbacks let the holder set the
     * command, dialog and error flows that feed the combined state.
     */
    private val reducer = WebStateHolder(
        scope = viewModelScope,
        isStandalone = isStandalone,
        null,
        sideEffectTrigger = ::sideEffectTrigger,
        requestShowDialog = { dialogConfigState.value = it },
        requestErrorDataUpdate = { selectedItemState.value = it }
    )
    val state = combine(
        reducer.state,
        selectedItemState,
        dialogConfigState,
        commandState
    ) { baseState, error, dialogConfig, command ->
        WebViewStateCombiner(baseState, error, dialogConfig, command)()
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            WebScreenState(reducer.state.value, null, null, null)
        )


    fun onViewEvent(event: AppEvent) {
        when (event) {
            is WebEvent2 -> reducer.handleEvent(event)
            is LoginAction.OpenLogin -> {
                sideEffectTrigger(Command.NavigateToDestination(R.id.loginFragment, bundleOf(), SideEffectTriggered))
            }

            is ActionWrapper -> {
                // Clears the dialog first, then sends the wrapped action, if there is one, back
                // through this same method.
                dialogConfigState.value = null
                event.action?.let(::onViewEvent)
            }

            // Clears the pending command after the view has acted on it.
            SideEffectTriggered -> sideEffectTrigger(null)
            LogoutRequested -> viewModelScope.launch { gateway.updateRememberMe(false) }
            NavigateBack -> sideEffectTrigger(Command.PopBack(SideEffectTriggered))
            else -> throw UnhandledEventException(event)
        }
    }

    fun sideEffectTrigger(command: Command?) {
        commandState.value = command
    }

    /**
     * Puts the four inputs unchanged into a WebScreenState.
     */
    class WebViewStateCombiner(
        private val baseState: WebViewState,
        private val error: ErrorData?,
        private val dialogConfig: DialogConfig?,
        private val command: Command?,
    ) {
        operator fun invoke(): WebScreenState {
            return WebScreenState(baseState, error, dialogConfig, command)
        }
    }
}
