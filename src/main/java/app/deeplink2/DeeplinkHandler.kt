/*
 * Turns an incoming link URI into a Destination and then acts on it, either by calling the
 * supplied navigate callback with a menu or fragment id and a Bundle, or by starting an activity
 * through startActivityWithParams. During resolution, DeeplinkParser reads the required query
 * values when the first path segment names a sub-form. The injected LanguageState supplies the
 * culture prefix and SessionRepository supplies the login state. Relative paths are made absolute
 * against the injected base URL config, through UrlUtils directly, through buildWebParams, or
 * through ComposeWebFragment's bundle factory. For detail destinations, two navigate calls are
 * made in order: the tab first, then the screen on top of it.
 */
package app.deeplink2

import app.config.BaseUrlConfig
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.cache.UrlUtils
import app.data.repository.SessionRepository
import app.models.LanguageState
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.activities.InboxActivity
import com.belmenix.app.ui.activities.TransactionSummaryActivity
import com.belmenix.app.ui.activities.WebViewActivity
import com.belmenix.app.ui.fragments.BetsFragment
import com.belmenix.app.ui.fragments.ComposeWebFragment
import com.belmenix.app.ui.fragments.LeagueFragment
import app.logging.AppLog
import androidx.core.os.bundleOf
import gr.belmenix.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Stack

object DeeplinkHandler : KoinComponent {

    val config: LanguageState by inject()
    private val session: SessionRepository by inject()

    /**
     * The "baseUrl" qualifier picks which BaseUrlConfig binding Koin supplies. That config is what
     * every relative link below is resolved against.
     */
    val urlConfig: BaseUrlConfig by inject(named("baseUrl"))

    /**
     * Each call reads the outer injected fields at that moment, so the culture and login state
     * reflect the time a link is handled rather than a cached value.
     */
    class DeeplinkDataProvider {
        fun getCulture() = config.selectedCultureName
        fun isLoggedIn() = session.session.isAuthenticated
    }

    /**
     * Used as the receiver of the with block in handleUri, so getCulture and isLoggedIn are called
     * there without qualification.
     */
    private val dataProvider = DeeplinkDataProvider()

    @JvmStatic
    fun handleUri(uri: Uri, context: Context, navigate: (action: Int, args: Bundle?) -> Unit) {
        AppLog.log("Handle Deeplink Uri: $uri")
        with(dataProvider) {
            // Only the "belmenix" scheme is handled, and the host picks the section. A missing
            // host, an unknown host or any other scheme gives null, and nothing is opened.
            val destination = when (uri.scheme) {
                "belmenix" -> uri.host?.let { host ->
                    when (host) {
                        "jalveDor" -> Destination.JalveDor
                        "home" -> {
                            DeeplinkParser.parseQueryParams(uri, "promotion", arrayOf("name"))?.let {
                                val link = "/${getCulture()}/content/sportsbook/promotions/${it[0]}"
                                Destination.HomePromotion(link)
                            } ?: run {
                                val isLanguageSelection = uri.pathSegments.firstOrNull() == "languageSelection"
                                if (isLanguageSelection)
                                    Destination.LanguageSelection
                                else
                                    Destination.Home
                            }
                        }

                        "live" -> {
                            DeeplinkParser.parseQueryParams(uri, "liveEvent", arrayOf("id"))?.let {
                                val link = "/${getCulture()}/live/event/${it[0]}"
                                Destination.LiveEventDetail(link)
                            } ?: Destination.Live
                        }
                        "bets" -> {
                            // The event form is tried before the league form. A league link needs
                            // both id and sportId, and if either is absent or sportId is not a
                            // whole number it falls back to the Bets tab.
                            DeeplinkParser.parseQueryParams(uri, "event", arrayOf("id"))?.let {
                                val link = "/${getCulture()}/bettingoffer/eventoffer/${it[0]}"
                                Destination.PreMatchEventDetail(link)
                            } ?: DeeplinkParser.parseQueryParams(uri, "league", arrayOf("id", "sportId"))?.takeIf { it[1].toIntOrNull() != null }?.let {
                                Destination.LeagueDetail(it[0], it[1])
                            } ?: Destination.Bets
                        }
                        "casino" -> {
                            DeeplinkParser.parseQueryParams(uri, "promotion", arrayOf("name"))?.let {
                                val link = "/${getCulture()}/content/casino/promotions/${it[0]}"
                                Destination.CasinoPromotion(link)
                            } ?: Destination.Casino
                        }
                        "myBets" -> {
                            Destination.MyBets
                        }
                        "accounttransactions" -> Destination.AccountTransactions
                        "payin" -> Destination.Payin
                        "payout" -> Destination.Payout

                        "register" -> {
                            // A register link is dropped for an authenticated session: the
                            // destination is null, so nothing opens.
                            if (isLoggedIn()) {
                                null
                            } else {
                                val bn: String? = uri.getQueryParameter("bn")
                                val urlAppendix = StringBuilder()
                                // The banner value is percent-encoded before it goes into the
                                // query, e.g. bn "a b" gives "/register?opertBannerName=a%20b".
                                // Without bn the path is just "/register".
                                if (bn != null) urlAppendix.append( "?opertBannerName=${Uri.encode(bn)}")
                                Destination.Register("/register$urlAppendix")
                            }
                        }

                        "webview" -> uri.getQueryParameter("pathAndQuery")?.let { Destination.WebView(it) }
                        "crif" -> {
                            // Unlike the other built links, this path has no leading slash. It is
                            // later passed to UrlUtils.toAbsoluteUrl as is.
                            val url = "${getCulture()}/landingpages/crifbuergelverification"
                            Destination.Crif(url)
                        }
                        "mailbox" -> Destination.Mailbox
                        else -> null
                    }
                }
                else -> null
            }

            if (destination != null) {
                AppLog.log("Resolved Uri and Execute Deeplink: $destination")
                // Singleton destinations are matched by equality and the data-class ones by type.
                // Exactly one branch runs, and JalveDor and MyBets both land on the My Bets menu.
                if (destination == Destination.AccountTransactions) {
                    startActivityWithParams(context, TransactionSummaryActivity::class.java, null)
                } else if (destination == Destination.Home) {
                    navigate(R.id.menu_home, bundleOf())
                } else if (destination == Destination.Live) {
                    navigate(R.id.menu_live, bundleOf())
                } else if (destination == Destination.Bets) {
                    navigate(R.id.menu_bets, bundleOf())
                } else if (destination == Destination.Casino) {
                    navigate(R.id.menu_casino, bundleOf())
                } else if (destination == Destination.JalveDor) {
                    navigate(R.id.menu_my_bets, bundleOf())
                } else if (destination == Destination.MyBets) {
                    navigate(R.id.menu_my_bets, bundleOf())
                } else if (destination is Destination.Crif) {
                    // Crif opens a separate web activity with its toolbar hidden, instead of a
                    // fragment inside the current navigation.
                    val url = UrlUtils.toAbsoluteUrl(urlConfig, destination.relativeUrl)
                    val webViewArguments = ComposeWebFragment.WebViewArguments(url = url)
                    val params = WebViewActivity.Params(webViewArguments = webViewArguments, showToolbar = false)
                    startActivityWithParams(context, WebViewActivity::class.java, params)
                } else if (destination == Destination.LanguageSelection) {
                    // The home tab is selected first so that the language selection screen is
                    // pushed on top of it.
                    navigate(R.id.menu_home, bundleOf())
                    navigate(R.id.languageSelectionFragment, bundleOf())
                } else if (destination is Destination.LiveEventDetail) {
                    navigate(R.id.menu_live, bundleOf())
                    // The tab is opened first, then webFragment receives a bundle built from the
                    // base URL config and the relative link, so the detail sits inside the Live
                    // tab.
                    navigate(R.id.webFragment, ComposeWebFragment.BundleFactory.createBundleFromUrl(urlConfig, destination.relativeUrl, null))
                } else if (destination is Destination.HomePromotion) {
                    navigate(R.id.menu_home, bundleOf())
                    navigate(R.id.webFragment, ComposeWebFragment.BundleFactory.createBundleFromUrl(urlConfig, destination.relativeUrl, null))
                } else if (destination is Destination.CasinoPromotion) {
                    // Casino promotions take a different route from the other promotions: the
                    // absolute URL is pushed onto a one-element Stack inside a DeeplinkParam and
                    // handed to the casino tab as its nav param, with no separate webFragment
                    // navigation.
                    navigate(R.id.menu_casino,
                        Bundle().apply { setNavParam(ComposeWebFragment.DeeplinkParam(Stack<String>().apply { push(
                            UrlUtils.toAbsoluteUrl(
                                urlConfig,
                                destination.relativeUrl
                            )
                        )})) })
                } else if (destination == Destination.Mailbox) {
                    startActivityWithParams(context, InboxActivity::class.java, null)
                } else if (destination == Destination.Payin) {
                    // Payin and payout paths are built from the current culture and shown with
                    // user-related buttons enabled.
                    startActivityWithParams(context, WebViewActivity::class.java, buildWebParams("${config.selectedCultureName}/payin", true))
                } else if (destination == Destination.Payout) {
                    startActivityWithParams(context, WebViewActivity::class.java, buildWebParams("${config.selectedCultureName}/payout", true))
                } else if (destination is Destination.PreMatchEventDetail) {
                    navigate(R.id.menu_bets, bundleOf())
                    navigate(R.id.webFragment, ComposeWebFragment.BundleFactory.createBundleFromUrl(urlConfig, destination.relativeUrl, null))
                } else if (destination is Destination.LeagueDetail) {
                    // sportId was checked with toIntOrNull during resolution, so toInt gets a
                    // numeric string here. The bets tab opens with sports bars shown before the
                    // league screen is pushed.
                    navigate(R.id.menu_bets, Bundle().apply { setNavParam(BetsFragment.Params(showSportsBars = true, sportsId = destination.sportId.toInt())) })
                    navigate(R.id.leagueFragment, Bundle().apply { setNavParam(LeagueFragment.Params(destination.leagueId)) })
                } else if (destination is Destination.Register) {
                    // Registration is the one web destination opened with user-related buttons
                    // turned off.
                    startActivityWithParams(context, WebViewActivity::class.java, buildWebParams(destination.relativeUrl, false))
                } else if (destination is Destination.WebView) {
                    startActivityWithParams(context, WebViewActivity::class.java, buildWebParams(destination.relativeUrl, true))
                }
            }


        }



    }

    @JvmStatic
    fun startActivityWithParams(context: Context, activityClass: Class<*>, params: Parcelable?) {
        // The explicit intent targets the given class. The params are attached as the nav param
        // only when they are non-null.
        val intent = Intent(context, activityClass)
        params?.let { intent.setNavParam(it) }
        context.startActivity(intent)
    }

    /**
     * Resolves the path against urlConfig and wraps it in WebViewActivity.Params, leaving every
     * other field at its default. Payin, payout, register and webview links all go through here.
     */
    fun buildWebParams(
        pathAndQuery: String,
        showUserRelatedButtons: Boolean
    ): WebViewActivity.Params = WebViewActivity.Params(
        webViewArguments = ComposeWebFragment.WebViewArguments(url = UrlUtils.toAbsoluteUrl(urlConfig, pathAndQuery)),
        showUserRelatedButtons = showUserRelatedButtons
    )

}
