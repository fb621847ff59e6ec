/*
 * Receives messages that page JavaScript sends through postMessage and forwards each one to the
 * matching EventHandler callback. The message name picks the branch, and the data string is parsed
 * from JSON into that branch's domain type. If parsing gives null, the callback is not called.
 * Some names ignore the data entirely, and names with no branch are only logged. The bridge keeps
 * no state of its own, so the EventHandler decides everything that happens afterwards.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.logging.AppLog
import app.mapping.toIwSession
import app.util.fromJson
import com.belmenix.app.entities.domain.AutoStartToken
import com.belmenix.app.entities.domain.BalanceChangedData
import com.belmenix.app.entities.domain.BetCountChangedData
import com.belmenix.app.entities.domain.CasinoGame
import com.belmenix.app.entities.domain.EventInfo
import com.belmenix.app.entities.domain.FirebaseProperty
import com.belmenix.app.entities.domain.HuaweiEvent
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.OpenInBrowserData
import com.belmenix.app.entities.domain.PresentUrl
import com.belmenix.app.entities.domain.QuitCasinoGame
import com.belmenix.app.entities.dto.IwSessionDto

/**
 * The handler is public and fixed at construction, so one bridge always forwards to the same
 * receiver.
 */
class JsBridge(val eventHandler: EventHandler) {

    /**
     * Implemented by the host. Each callback is reached from exactly one message name in
     * postMessage.
     */
    interface EventHandler {
        fun onShowProductChanged()
        fun quitCasinoGame(data: QuitCasinoGame)
        fun startCasinoGame(data: CasinoGame)
        fun closePopover()
        fun accountBalanceChanged(data: BalanceChangedData)
        fun openInBrowser(data: OpenInBrowserData)
        fun logHuaweiEvent(event: HuaweiEvent)
        fun logFirebaseEvent(event: EventInfo)
        fun onBetCountChanged(count: Int)
        fun onAccountData(data: IwSession)
        fun onRegistrationSuccessful()
        fun reloadTabBaseUrl()
        fun requestJalveDorOpen()
        fun startBankId(token: String)
        fun requestLogin()
        fun setFirebaseProperty(data: FirebaseProperty)
        fun presentUrl(data: PresentUrl)
    }

    @JavascriptInterface
    fun postMessage(message: String, data: String) {

        // Logs before dispatch, so unknown or ignored names still leave a trace with their full
        // payload.
        AppLog.log("postMessage $message $data")
        // Matching is exact and case-sensitive on the message name. The page must send these
        // spellings verbatim, and any other name falls through with no effect.
        when (message) {

            "firebaseEvent" -> {
                data?.fromJson<EventInfo>()?.let {
                    eventHandler.logFirebaseEvent(it)
                }
            }

            "huaweiAnalyticsEvent"-> {
                data?.fromJson<HuaweiEvent>()?.let {
                    eventHandler.logHuaweiEvent(it)
                }
            }
            "firebaseSetProperty" -> {
                data?.fromJson<FirebaseProperty>()?.let {
                    eventHandler.setFirebaseProperty(it)
                }
            }
            "betCountChanged" -> {

                // Only the count field reaches the handler; the rest of the parsed object is
                // discarded.
                data?.fromJson<BetCountChangedData>()?.let { data ->
                    eventHandler.onBetCountChanged(data.count)
                }
            }
            "jalvedorSubmitted" -> {
                // recognised, but nothing is done for it
            }
            "presentURL" -> {
                data?.fromJson<PresentUrl>()?.let {
                    eventHandler.presentUrl(it)
                }
            }
            "reloadTabBaseUrl"-> {
                // Takes no payload, so any data sent with this message is ignored.
                eventHandler.reloadTabBaseUrl()
            }
            "openInBrowser" -> {
                data?.fromJson<OpenInBrowserData>()?.let {
                    eventHandler.openInBrowser(it)
                }
            }
            "closePopover" -> {
                eventHandler.closePopover()
            }
            "startCasinoGame" -> {
                data?.fromJson<CasinoGame>()?.let { data ->
                    eventHandler.startCasinoGame(data)
                }
            }
            "quitCasinoGame" -> {
                data?.fromJson<QuitCasinoGame>()?.let { data ->
                    eventHandler.quitCasinoGame(data)
                }
            }
            "showProductChanged" -> {
                eventHandler.onShowProductChanged()
            }
            "startBankId" -> {
                // Needs two steps to succeed: the payload must parse, and autoStartToken must be
                // non-null. A payload without a token is dropped silently.
                data?.fromJson<AutoStartToken>()?.let {mobileBankIdSettings ->
                    mobileBankIdSettings.autoStartToken?.let {
                        eventHandler.startBankId(it)
                    }

                }
            }

            "registrationSuccessfull" -> {
                eventHandler.onRegistrationSuccessful()
            }

            "accountData" -> data?.fromJson<IwSessionDto>()?.toIwSession()?.let {
                // The data is first parsed as the transfer type and then mapped to the session
                // type. A null from either step skips the handler.
                eventHandler.onAccountData(it)
            }

            "requestLogin" -> {
                eventHandler.requestLogin()
            }

            "accountBalanceChanged" -> {

                data?.fromJson<BalanceChangedData>()?.let {
                    eventHandler.accountBalanceChanged(it)
                }
            }

            "requestJalveDorOpen" -> {
                eventHandler.requestJalveDorOpen()
            }


        }
    }
}
