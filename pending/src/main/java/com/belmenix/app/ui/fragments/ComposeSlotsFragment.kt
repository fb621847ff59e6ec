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
import events.WebViewEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Stack
import links.getFullLink
import network.BaseUrl
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import repository.BettingRepository
import app.data.repository.SessionRepository
import settings.CultureConfig
import app.theme.AdaptiveTheme
import viewmodel.WebViewViewModel

class ComposeSlotsFragment: Fragment() {

    /**
     * Koin lookups resolve on first access, which is in onCreate.
     */
    private val config by lazy {  get<BaseUrl>(named("baseUrl")) }
    private val baseUrl by lazy { get<CultureConfig>() }
    private val betting by lazy { get<BettingRepository>() }
    private val session by lazy { get<SessionRepository>() }
    /**
     * Scoped to this fragment; false is passed to the view model's constructor parameters.
     */
    private val viewModel: WebViewViewModel by viewModel { parametersOf(false) }
    private lateinit var webViewArguments: WebViewArguments

    private val pendingState = MutableStateFlow<Boolean?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a culture name of "en" this gives "en/casino", made absolute by getFullLink below.
        val casinoLink = baseUrl.selectedCultureName + "/casino"
        val args = arguments
        // Same API 33 split as for typed parcelables; missing arguments give a null deep-link
        // stack.
        val navParam: DeeplinkParam? = if (args != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("NAV_PARAM", DeeplinkParam::class.java)
            } else {
                args.getParcelable("NAV_PARAM")
            }
        } else {
            null
        }
        val urlStack: Stack<String>? = navParam?.urlStack
        // Built in onCreate, so it happens once per fragment instance rather than on every view
        // recreation.
        webViewArguments = WebViewArguments(
            homeLink = config.getFullLink(casinoLink),
            reloadOnResume = false,
            deepLinkStack = urlStack
        )
        // Tied to the fragment's lifecycle and cancelled when it is destroyed.
        lifecycleScope.launch {
            LoadAppConfigJob(this@ComposeSlotsFragment)
        }
        // Sent only after webViewArguments is assigned, since the lateinit would throw if read
        // first.
        viewModel.handleEvent(
            WebViewEvent.Initialize(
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
                AdaptiveTheme {
                    ComposeSlotsContent(this@ComposeSlotsFragment, this)
                }
            }
        }
    }

}
