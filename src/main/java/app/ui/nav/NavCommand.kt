/*
 * Models navigation and UI side effects as commands, each carrying the AppEvent given as
 * finishEvent. The subclasses start an activity or an intent, open a URI or a URL, navigate to a
 * destination id, pop back, or show a snackbar. The companion builds a StartActivity for
 * WebViewActivity. It resolves the URL or path to an absolute URL and packs the web view options
 * into the argument Bundle.
 */
package app.ui.nav

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.config.BaseUrlConfig
import app.cache.UrlUtils
import app.event.AppEvent
import app.event.SideEffectTriggered
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.activities.WebViewActivity
import com.belmenix.app.ui.fragments.ComposeWebFragment

/**
 * Being sealed, a when over NavCommand can be exhaustive, and finishEvent is fixed at
 * construction.
 */
sealed class NavCommand(val finishEvent: AppEvent) {
    class StartActivity(
        val activity: Class<out Activity>,
        val args: Bundle,
        finishEvent: AppEvent
    ) : NavCommand(finishEvent) {
        /**
         * Starts destination with an empty Bundle, and its event parameter is typed
         * SideEffectTriggered rather than any AppEvent.
         */
        constructor(destination: Class<out Activity>, onNextEvent: SideEffectTriggered) : this(
            activity = destination,
            args = Bundle(),
            finishEvent = onNextEvent
        )
    }

    /**
     * StartIntent, OpenUri and ShowSnackBar all hard-wire SideEffectTriggered as their finish
     * event.
     */
    class StartIntent(
        val intent: Intent
    ) : NavCommand(SideEffectTriggered)

    class OpenUri(
        val uri: Uri
    ) : NavCommand(SideEffectTriggered)

    /**
     * args may be null, unlike StartActivity, whose Bundle is non-null.
     */
    class NavigateToDestination(
        val destinationId: Int,
        val args: Bundle?,
        finishEvent: SideEffectTriggered
    ) : NavCommand(finishEvent)

    class PopBack(
        finishEvent: SideEffectTriggered
    ) : NavCommand(finishEvent)

    /**
     * Keeps url exactly as given, with no base-URL resolution, unlike createWebView.
     */
    class OpenUrl(
        val url: String,
        finishEvent: SideEffectTriggered
    ) : NavCommand(finishEvent)

    class ShowSnackBar(
        val text: String,
        val snackBarStyle: SnackBarStyle = SnackBarStyle.Default
    ) : NavCommand(SideEffectTriggered) {
        /**
         * Three data objects, so styles compare as singletons and print by their names.
         */
        sealed class SnackBarStyle {
            data object Default : SnackBarStyle()
            data object Error : SnackBarStyle()
            data object Success : SnackBarStyle()
        }
    }

    companion object {
        /**
         * Unlike most subclasses' constructors, this accepts any AppEvent as finishEvent.
         */
        fun createWebView(
            baseUrl: BaseUrlConfig,
            url: String,
            title: String? = null,
            fullscreen: Boolean = false,
            buttonBarVisible: Boolean = true,
            lockOrientation: Boolean = true,
            showUserRelatedButtons: Boolean = true,
            finishEvent: AppEvent = SideEffectTriggered
        ): StartActivity {
            // url may be absolute or a path, and toAbsoluteUrl turns it into a full URL against baseUrl.
            val fullUrl = UrlUtils.toAbsoluteUrl(
                baseUrl = baseUrl,
                urlOrPath = url
            )
            // buttonBarVisible drives both the web view's button bar and the activity's toolbar.
            // reloadOnResume is always off here.
            val params = WebViewActivity.Params(
                webViewArguments = ComposeWebFragment.WebViewArguments(
                    url = fullUrl,
                    buttonBarVisible = buttonBarVisible,
                    reloadOnResume = false
                ),
                lockOrientation = lockOrientation,
                activityTitle = title,
                showUserRelatedButtons = showUserRelatedButtons,
                showToolbar = buttonBarVisible,
                fullscreen = fullscreen
            )
            // setNavParam stores params in this new Bundle, which becomes the StartActivity args.
            val args = Bundle()
                .also { it.setNavParam(params) }
            return StartActivity(
                activity = WebViewActivity::class.java,
                args = args,
                finishEvent = finishEvent
            )
        }
    }
}
