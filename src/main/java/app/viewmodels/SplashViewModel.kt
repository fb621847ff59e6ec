package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.BaseUrlConfig
import app.data.repository.AppConfigRepository
import app.data.repository.SessionRepository
import app.logging.AppLog
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the SplashScreen.
 *
 * @property configModel AppConfigRepository
 * @property sessionManager SessionRepository
 * @property baseUrlConfig BaseUrlConfig
 * @property appVersion App version.
 */
class SplashViewModel(
    private val configModel: AppConfigRepository,
    private val sessionManager: SessionRepository,
    baseUrlConfig: BaseUrlConfig,
    appVersion: String
) : ViewModel() {

    private val versionState = MutableStateFlow(
        ViewState(
            versionText = "App-Version: $appVersion",
            showDebugSettingButton = false
        )
    )

    private val sideEffectState = MutableStateFlow<SideEffect>(SideEffect.Idle)

    /**
     * Side effect
     */
    sealed class SideEffect {
        object Idle : SideEffect()
        object NavigateHome : SideEffect()
        object ForceUpdate : SideEffect()
        // The text is built from a Context supplied by the caller, so the ViewModel keeps no
        // Context.
        class ShowMessage(val getString: (Context) -> String) : SideEffect()
    }

    /**
     * State.
     */
    data class State(
        val viewState: ViewState = ViewState(),
        val sideEffect: SideEffect = SideEffect.Idle
    )

    /**
     * User action.
     */
    sealed class Action {
        object Start : Action()
        object Retry : Action()
        object Dismiss : Action()
    }

    /**
     * The ViewState.
     */
    data class ViewState(
        val versionText: String = "",
        val showDebugSettingButton: Boolean = false
    )

    /**
     * The state flow for the [State]
     */
    val stateFlow: StateFlow<State> = combine(versionState, sideEffectState) { s1, s2 ->
        State(s1, s2)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State())

    /**
     * The config refresh runs once, when the ViewModel is created.
     */
    init {
        viewModelScope.launch {
            refreshSession()
        }
    }

    /**
     * Refreshes the app config and decides the next side effect.
     */
    private suspend fun refreshSession() {
        // The config is refreshed before any session decision. On error the session is left
        // untouched.
        val config = configModel.refreshConfig()
        when (config) {
            is Resource.Error -> {
                AppLog.log("Skipped Re-login configModel updateSelectedLanguageWithApi failed")
                versionState.value = versionState.value.copy(showDebugSettingButton = false)
                // A message from the config is used when present. Otherwise the general mapper
                // supplies the text.
                sideEffectState.value = if (config.errorMessage != null) {
                    SideEffect.ShowMessage(ErrorMessageProvider(config))
                } else {
                    SideEffect.ShowMessage(GeneralErrorMessageMapper)
                }
            }

            is Resource.Success -> {
                // When the user is both logged in and remembered, the result is ForceUpdate and no
                // re-login runs.
                if (sessionManager.isLoggedIn() && sessionManager.isRemembered()) {
                    sideEffectState.value = SideEffect.ForceUpdate
                } else {
                    // A remembered but not logged-in user is logged in again first. NavigateHome
                    // is set after that returns, whatever its outcome.
                    if (sessionManager.isRemembered()) {
                        loginAndUpdateSession()
                    }
                    sideEffectState.value = SideEffect.NavigateHome
                }
            }
        }
    }

    /**
     * Handles the screen's answer to a side effect: Retry (biometrics passed) logs in again and
     * goes home, Start (biometrics cancelled or failed) goes home as is, Dismiss clears the
     * side effect that was handled.
     */
    suspend fun loginAndUpdateSession(action: Action) {
        when (action) {
            Action.Retry -> {
                loginAndUpdateSession()
                sideEffectState.value = SideEffect.NavigateHome
            }

            Action.Start -> sideEffectState.value = SideEffect.NavigateHome
            Action.Dismiss -> sideEffectState.value = SideEffect.Idle
        }
    }

    /**
     * Clears the cookies, refreshes the login and checks the session.
     */
    private suspend fun loginAndUpdateSession() {
        // Cookies are cleared before the new login, and the session is checked only after the
        // login refresh.
        sessionManager.clearCookies()
        sessionManager.refreshLogin()
        sessionManager.checkSession()
    }
}
