/*
 * Opens the casino page in a web view. onCreate builds the page URL from the base URL and the
 * selected culture, takes any deep link URL stack from the arguments, and sends both as new web
 * arguments to a fragment-scoped WebViewModel. It also starts loadAppConfig with this fragment in
 * the lifecycle scope. The ComposeView made in onCreateView then draws the content from this
 * fragment and its view model.
 */
package com.belmenix.app.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belmenix.app.ui.fragments.ComposeWebFragment.DeeplinkParam
import com.belmenix.app.ui.fragments.ComposeWebFragment.WebViewArguments
import app.config.BaseUrlConfig
import app.data.repository.AppConfigRepository
import app.event.WebEvent2
import app.dialogs.loadAppConfig
import app.models.LanguageState
import app.cache.buildUrl
import com.belmenix.app.entities.domain.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Stack
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.data.repository.SessionRepository
import app.theme.AdaptiveThemeContent
import app.viewmodels.WebViewModel

class ComposeSlotsFragment: Fragment() {

    /**
     * Each Koin lookup here is lazy, so a dependency is fetched on first use and not when the
     * fragment is built. bettingLazy keeps the Lazy object itself instead of delegating to it.
     */
    internal val baseUrlLazy by lazy {  get<BaseUrlConfig>(named("baseUrl")) }
    internal val cultureLazy by lazy { get<LanguageState>() }
    internal val bettingLazy = lazy { get<AppConfigRepository>() }
    internal val sessionLazy by lazy { get<SessionRepository>() }
    /**
     * The view model is scoped to this fragment and is created through Koin with the parameter
     * false.
     */
    private val viewModel: WebViewModel by viewModel { parametersOf(false) }
    private lateinit var webViewArguments: WebViewArguments

    /**
     * Holds null until some code sets an AppConfig.
     */
    internal val pendingState = MutableStateFlow<AppConfig?>(null)

    /**
     * Lets code outside the class reach the private view model.
     */
    internal fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a culture name of "en" this gives "en/casino", made absolute by buildUrl below.
        val casinoLink = cultureLazy.selectedCultureName + "/casino"
        val args = arguments
        val navParam: DeeplinkParam? = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("NAV_PARAM", DeeplinkParam::class.java)
            } else {
                args.getParcelable("NAV_PARAM")
            }
        } else {
            null
        }
        // Without a param the stack is null, so the web arguments carry no deep links.
        val urlStack: Stack<String>? = navParam?.urlStack
        webViewArguments = WebViewArguments(
            url = buildUrl(baseUrlLazy, casinoLink),
            reloadOnResume = false,
            deepLinkStack = urlStack
        )
        // The coroutine belongs to the fragment's lifecycle scope and is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            loadAppConfig(this@ComposeSlotsFragment)
        }
        // The arguments are sent in onCreate, before any view exists, so the view model already
        // has them when the content is first composed.
        viewModel.onViewEvent(
            WebEvent2.NewWebArguments(
                webViewArguments
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                AdaptiveThemeContent {
                    ComposeSlotsContentLambda(this@ComposeSlotsFragment, this)()
                }
            }
        }
    }

}
