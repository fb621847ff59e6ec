/*
 * Shows a web page described by a Params object passed in the NAV_PARAM intent extra. onCreate
 * requires that extra, stores it, applies its toolbar, title, button and window settings through
 * applyParams, sends the web arguments to the view model and sets the Compose content. onNewIntent
 * does the same for a new extra, but asks the view model only to load its URL. The three
 * MutableStateFlow fields hold the display settings written by applyParams.
 */
package com.belmenix.app.ui.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belmenix.app.ui.fragments.ComposeWebFragment
import app.event.WebEvent2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.data.repository.SessionRepository
import app.theme.AdaptiveThemeContent
import app.viewmodels.WebViewModel
import kotlin.LazyThreadSafetyMode

open class WebViewActivity : ComponentActivity() {

    /**
     * The session repository is resolved from Koin on first access; SYNCHRONIZED lets only one
     * thread create it.
     */
    val webViewController = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SessionRepository>()
    }

    /**
     * Koin builds the view model with false as its injection parameter.
     */
    private val webViewModel by viewModel<WebViewModel> {
        parametersOf(false)
    }

    lateinit var params: Params

    val toolbarState = MutableStateFlow<Boolean>(true)
    val titleState = MutableStateFlow("")
    val userButtonsState = MutableStateFlow(true)

    /**
     * Open so a subclass can supply another view model; every view model call in this class goes
     * through this getter.
     */
    open val viewModel: WebViewModel get() = webViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 added the typed getParcelableExtra, and older versions fall back to the untyped
        // overload.
        val loadedParams = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("NAV_PARAM", Params::class.java)
        } else {
            intent.getParcelableExtra<Params>("NAV_PARAM")
        }) ?: throw IllegalStateException("This intent must contain navigation param.")
        params = loadedParams
        applyParams()
        viewModel.onViewEvent(WebEvent2.NewWebArguments(params.webViewArguments))

        setContent {
            AdaptiveThemeContent {
                WebViewContent(
                    activity = this,
                )()
            }
        }
    }

    /**
     * Final, so subclasses keep this handling. An intent without Params is ignored and the current
     * page stays as it is.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val param = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("NAV_PARAM", Params::class.java)
        } else {
            intent.getParcelableExtra<Params>("NAV_PARAM")
        }
        if (param != null) {
            // setIntent makes later intent reads return this new intent instead of the launching
            // one.
            setIntent(intent)
            params = param
            applyParams()
            val url = Uri.parse(params.webViewArguments.url)
            // Only the URL is reloaded here; unlike in onCreate, the rest of the web arguments are
            // not sent to the view model.
            viewModel.onViewEvent(WebEvent2.LoadUri(url))
        }
    }

    /**
     * Must run only after params is assigned, because reading an unset lateinit property throws.
     */
    fun applyParams() {
        toolbarState.update { params.showToolbar }
        // A null title is shown as an empty string.
        titleState.update { params.activityTitle ?: "" }
        userButtonsState.update { params.showUserRelatedButtons }
        // A full-screen page (a casino game asking for it) hides the system bars; a locked one stays in portrait.
        WindowCompat.getInsetsController(window, window.decorView).run {
            if (params.fullscreen) hide(WindowInsetsCompat.Type.systemBars()) else show(WindowInsetsCompat.Type.systemBars())
        }
        // Defaults to portrait because lockOrientation is true unless set; otherwise the system
        // picks the orientation.
        requestedOrientation = if (params.lockOrientation) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Only webViewArguments is required. The defaults give a portrait-locked page with toolbar and
     * user buttons, no title and visible system bars.
     */
    @Parcelize
    data class Params(
        val webViewArguments: ComposeWebFragment.WebViewArguments,
        val lockOrientation: Boolean = true,
        val activityTitle: String? = null,
        val showUserRelatedButtons: Boolean = true,
        val showToolbar: Boolean = true,
        val fullscreen: Boolean = false,
    ) : Parcelable
}
