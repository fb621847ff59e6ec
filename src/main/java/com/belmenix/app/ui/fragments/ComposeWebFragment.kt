/*
 * Shows a web page inside a Compose screen, with the URL and title coming from the fragment's
 * arguments. In onCreate the arguments are read and sent to the WebViewModel as an event, the host
 * toolbar is adjusted, and a coroutine updates the toolbar title. onCreateView then builds the
 * Compose content. onCreate expects a bundle that carries WebViewArguments, which is what
 * BundleFactory builds.
 */
package com.belmenix.app.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.BaseUrlConfig
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.UrlUtils
import app.event.WebEvent2
import app.viewmodels.WebViewModel
import app.theme.AdaptiveThemeContent
import com.belmenix.app.entities.domain.base.getNavParam
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.activities.MainActivity
import java.util.Stack
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * This fragment can display any url in an Android Webview in the context of a compose UI.
 */
class ComposeWebFragment : Fragment() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Koin passes false as the view model's definition parameter, and the instance is scoped to
     * this fragment.
     */
    internal val viewModel: WebViewModel by viewModel { parametersOf(false) }

    internal lateinit var webViewArguments: WebViewArguments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws when the arguments are absent or hold no WebViewArguments, so the fragment
        // must be opened with a bundle from BundleFactory or one built the same way.
        webViewArguments = (arguments?.getNavParam<WebViewArguments>() ?: throw IllegalStateException("This bundle must contain navigation param."))

        viewModel.onViewEvent(WebEvent2.NewWebArguments(webViewArguments))

        // The toolbar is null when the host is not MainActivity, and the null-checked calls then
        // skip the toolbar changes.
        val toolbar = (activity as? MainActivity)?.toolbar
        toolbar?.binding?.menuImage?.visibility = View.GONE
        toolbar?.setBackButtonVisible(true)

        // The coroutine is tied to the fragment's lifecycle, so the title update stops when that
        // lifecycle is destroyed.
        lifecycleScope.launch {
            ToolbarTextUpdater(fragment = this@ComposeWebFragment, toolbar = toolbar).update()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The fragment and the ComposeView are passed to the content, so the content can reach
            // the view model and the arguments.
            setContent { AdaptiveThemeContent { ComposeWebContent(fragment = this@ComposeWebFragment, view = this)() } }
        }
    }

    object BundleFactory {
        /**
         * The URL is made absolute against baseUrl before the bundle is built.
         */
        fun createBundleFromUrl(baseUrl: BaseUrlConfig, url: String, title: String?): Bundle {
            return createBundle(UrlUtils.toAbsoluteUrl(baseUrl, url), title)
        }

        fun createBundle(absoluteUrl: String, title: String?): Bundle {
            val bundle = Bundle().apply {
                // The title "0", which is DEFAULT_CODE as text, is treated like null here. For
                // example, title "0" adds no top-bar extra but is still stored as "0" in the
                // arguments, while a null title adds no extra and is stored as "".
                if (title != null && title != DEFAULT_CODE.toString()) {
                    putString("EXTRA_MAIN_ACTIVITY_TOP_BAR_TITLE", title)
                }
            }
            val args = WebViewArguments(
                url = absoluteUrl,
                title = title ?: ""
            )
            bundle.setNavParam(args)
            return bundle
        }
    }

    /**
     * These arguments are carried as a Parcelable navigation parameter, so every field, including
     * the optional deep-link stack, must stay parcelable.
     */
    @Parcelize
    data class WebViewArguments(
        val url: String,
        val buttonBarVisible: Boolean = true,
        val reloadOnResume: Boolean = true,
        val title: String = "",
        val deepLinkStack: Stack<String>? = null
    ) : Parcelable

    @Parcelize
    data class DeeplinkParam(
        val urlStack: Stack<String>
    ): Parcelable
}
