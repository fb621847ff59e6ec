/*
 * Receives callbacks from the web page's JS bridge and turns them either into WebViewAction values
 * emitted on a shared flow or into direct calls on the session, jalvedor cache, event repository
 * and login tracker, all resolved through Koin. Most handlers launch a coroutine on the supplied
 * scope and emit there, so whatever collects eventFlow decides what the screen does. The
 * account-data handler first chains relogin and session checks, then picks a reload, a logout
 * dialog or clearing remember-me. Starting a casino game releases the event repository and
 * quitting resumes it, and parameter maps from the page become typed Bundle entries before
 * analytics calls.
 */
package app.webview

import android.net.Uri
import android.os.Bundle
import app.jalvedor.JalveDorManager
import app.data.repository.EventRepository
import app.data.repository.LoginTracker
import app.data.repository.SessionRepository
import app.logging.AppLog
import app.mapping.toBalances
import com.belmenix.app.entities.domain.BalanceChangedData
import com.belmenix.app.entities.domain.CasinoGame
import com.belmenix.app.entities.domain.EventInfo
import com.belmenix.app.entities.domain.FirebaseProperty
import com.belmenix.app.entities.domain.HuaweiEvent
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.OpenInBrowserData
import com.belmenix.app.entities.domain.PresentUrl
import com.belmenix.app.entities.domain.QuitCasinoGame
import com.belmenix.app.entities.domain.base.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every emitting handler launches on coroutineScope, so an emission still pending when that scope
 * is cancelled is lost; isCasino only affects quitCasinoGame.
 */
class IwJsBridgeEventHandlerImpl(
    private val coroutineScope: CoroutineScope,
    private val isCasino: Boolean,
) : JsBridge.EventHandler, KoinComponent {

    private val sessionManager by inject<SessionRepository>()
    private val cache by inject<JalveDorManager>()
    private val eventRepository by inject<EventRepository>()
    /**
     * The Lazy is kept and analytics delegates to it, so the tracker is resolved on first use
     * rather than at construction.
     */
    private val analyticsLazy = inject<LoginTracker>()
    private val analytics by analyticsLazy

    /**
     * With replay 0, an action emitted while nothing collects is not delivered to a later
     * collector; up to 10 actions buffer for a slow collector, and past that the oldest is dropped
     * instead of suspending emit.
     */
    private val eventChannel = MutableSharedFlow<WebViewAction>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = eventChannel.asSharedFlow()

    override fun onAccountData(session: IwSession) {
        AppLog.log("accountData session data: $session")
        // This launch runs on Main and independently of the launch below, so the order between
        // hiding the indicator and any later action is not fixed.
        coroutineScope.launch(Dispatchers.Main) {
            eventChannel.emit(WebViewAction.UpdateLoadingIndicatorVisibility(false))
        }
        if (session.isAuthenticated) {
            AppLog.log("accountData update session")
            // An authenticated session is stored directly on the calling thread, without a
            // coroutine.
            sessionManager.setSession(session)
        } else {
            // Not authenticated: relogin or log out
            coroutineScope.launch {
                AppLog.log("accountData userDidLogout: ${session.userDidLogout}")
                // Relogin is tried only when the page did not report an explicit logout: refresh
                // success followed by check success emits Reload(false), while a failure at either
                // step clears remember-me.
                if (!session.userDidLogout) {
                    AppLog.log("accountData try relogin")
                    // let's try to automatically relogin
                    val loginResource = sessionManager.refreshLogin()
                    if (loginResource is Resource.Success<*>) {
                        AppLog.log("accountData try session update")
                        val sessionUpdateResource = sessionManager.checkSession()

                        if (sessionUpdateResource is Resource.Success<*>) {
                            // session update was a success, reload
                            AppLog.log("accountData session update success")
                            eventChannel.emit(WebViewAction.Reload(false))
                        } else {
                            AppLog.log("accountData session update failed")
                            sessionManager.updateRememberMe(false)
                        }
                    } else {
                        AppLog.log("accountData relogin failed")
                        sessionManager.updateRememberMe(false)
                    }
                } else {
                    // user did logout, still let's show the logout message, if there is one
                    if (session.logoutMessage != null) {
                        AppLog.log("accountData show logout message dialog")
                        eventChannel.emit(WebViewAction.ShowLogoutDialog(session.logoutMessage))
                    } else {
                        AppLog.log("accountData direct logout")
                        sessionManager.updateRememberMe(false)
                    }
                }
            }
        }
    }

    override fun onBetCountChanged(count: Int) {
        // The bet count is passed on as the session timeout, and the jalvedor cache is reloaded
        // afterwards.
        sessionManager.setSessionTimeout(count)
        cache.reloadJalveDor()
    }

    override fun requestJalveDorOpen() {
        // Intentionally left empty
    }

    override fun openInBrowser(data: OpenInBrowserData) {
        coroutineScope.launch {
            val url = Uri.parse(data.url)
            eventChannel.emit(WebViewAction.OpenBrowser(url))
        }
    }

    override fun onShowProductChanged() {
        coroutineScope.launch {
            eventChannel.emit(WebViewAction.ShowProductChangedDialog)
        }
    }

    override fun quitCasinoGame(game: QuitCasinoGame) {
        AppLog.log("onQuitCasinoGame: casino=$isCasino")
        // In a non-casino handler this callback does nothing, and the event repository is not
        // resumed.
        if (isCasino) {
            eventRepository.resume()
            // A null shouldShowPlayerProtectionPage counts as false, and the protection page
            // replaces the current view with the bottom navigation bar shown.
            if (game.shouldShowPlayerProtectionPage == true && game.playerProtectionUrl != null) {
                AppLog.log("onQuitCasinoGame: showProtection")
                coroutineScope.launch {
                    eventChannel.emit(
                        WebViewAction.OpenWebView(
                            uri = Uri.parse(game.playerProtectionUrl),
                            closeCurrent = true,
                            showButtonNavBar = true
                        )
                    )
                }
            } else {
                AppLog.log("onQuitCasinoGame: Close")
                coroutineScope.launch {
                    eventChannel.emit(WebViewAction.Close)
                }
            }
        }
    }

    override fun requestLogin() {
        coroutineScope.launch {
            // The login screen opens when the refresh fails or the session check returns Error; a
            // check result that is neither emits nothing.
            when (sessionManager.refreshLogin()) {
                is Resource.Success -> {
                    val session = sessionManager.checkSession()
                    if (session is Resource.Error) {
                        eventChannel.emit(WebViewAction.OpenLogin)
                    }
                }
                else -> eventChannel.emit(WebViewAction.OpenLogin)
            }
        }
    }

    override fun startBankId(token: String) {
        coroutineScope.launch {
            // Opens the BankID app flow in an external browser, passing the token as the autostart
            // parameter and a redirect back into the app.
            val url = Uri.parse("https://app.bankid.com/?autostarttoken=$token&redirect=exampleapp://bankId")
            eventChannel.emit(WebViewAction.OpenBrowser(url))
        }
    }

    override fun presentUrl(presentUrl: PresentUrl) {
        // A null or empty URL is ignored and no action is emitted.
        if (!presentUrl.url.isNullOrEmpty()) {
            coroutineScope.launch {
                val url = Uri.parse(presentUrl.url)
                eventChannel.emit(WebViewAction.OpenWebView(url))
            }
        }
    }

    override fun accountBalanceChanged(data: BalanceChangedData) {
        val balances = data.balances
        // Null balances leave the stored balances untouched.
        if (balances != null) {
            sessionManager.setBalances(balances.toBalances())
        }
    }

    override fun onRegistrationSuccessful() {
        // The registration event is logged with no parameters before the view is closed.
        analytics.logHuaweiEvent(null, "register_finished")
        coroutineScope.launch {
            eventChannel.emit(WebViewAction.Close)
        }
    }

    override fun setFirebaseProperty(property: FirebaseProperty) {
        analytics.setFirebaseProperty(property)
    }

    override fun logFirebaseEvent(info: EventInfo) {
        // A null or empty parameter map reaches the tracker as a null Bundle.
        analytics.trackFirebaseEvent(info.params.mapToBundle(), info.name)
    }

    override fun logHuaweiEvent(event: HuaweiEvent) {
        analytics.logHuaweiEvent(event.params.mapToBundle(), event.eventId)
    }

    override fun startCasinoGame(game: CasinoGame) {
        coroutineScope.launch {
            AppLog.log("StartCasino: $game")
            // Releasing here pairs with the resume() in quitCasinoGame, which runs only when
            // isCasino is true.
            eventRepository.release()
            val url = Uri.parse(game.gameUrl)
            // A null fullscreen flag counts as false.
            val isFullscreen = game.fullscreen == true
            eventChannel.emit(
                WebViewAction.OpenWebView(
                    uri = url,
                    casino = true,
                    fullscreen = isFullscreen,
                    showButtonNavBar = false
                )
            )
        }
    }

    override fun closePopover() {
        coroutineScope.launch {
            eventChannel.emit(WebViewAction.Close)
        }
    }

    override fun reloadTabBaseUrl() {
        coroutineScope.launch {
            eventChannel.emit(WebViewAction.Reload(true))
        }
    }

    /**
     * Converts string parameters to typed Bundle values:
     * {"a":"true","b":"42","c":"1.5","d":"x","e":null} yields boolean a, int b, double c, string
     * d, and e is skipped.
     */
    private fun Map<String, String?>?.mapToBundle(): Bundle? {
        // takeIf returns null whenever nothing was put, including for a null receiver or an
        // all-null map.
        return Bundle().apply {
            this@mapToBundle?.keys?.forEach { key ->
                val value = this@mapToBundle[key]
                when {
                    value == null -> Unit // null should be ignored
                    // Only the exact lowercase strings count as booleans, so "True" is stored as a
                    // string.
                    value == "true" || value == "false" -> {
                        val boolValue = value.toBooleanStrict()
                        putBoolean(key, boolValue)
                    }
                    // Integers are checked before doubles, so "1" becomes an int; "3000000000"
                    // overflows Int, fails this check and is stored as a double.
                    value.toIntOrNull() != null -> {
                        val intValue = value.toInt()
                        putInt(key, intValue)
                    }
                    value.toDoubleOrNull() != null -> {
                        val doubleValue = value.toDouble()
                        putDouble(key, doubleValue)
                    }
                    else -> putString(key, value)
                }
            }
        }.takeIf { !it.isEmpty }
    }
}
