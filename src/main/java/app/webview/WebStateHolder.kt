/*
 * Holds the state of one web view screen and turns web events into queued web view commands,
 * navigation side effects, dialogs and error updates. handleEvent is the single entry point: it
 * writes to five private MutableStateFlows, and state combines them into one WebViewState that
 * exposes only the head of the command queue. The web view must answer each shown command with
 * OnWebViewCommandTriggered so the head is dropped and the next command appears. The flags resumed
 * and initialLoadCompleted gate reload on resume and Reload. Navigation, dialogs and error changes
 * leave only through the three constructor callbacks.
 */
package app.webview

import android.os.Bundle
import androidx.core.os.bundleOf
import app.event.ActionWrapper
import app.event.LoginAction
import app.event.LogoutRequested
import app.event.NavigateBack
import app.event.SideEffectTriggered
import app.event.WebEvent2
import app.webview.WebViewAction as WebAction
import app.data.repository.EventRepository
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.logging.AppLog
import app.models.LoadingStateHolder
import app.ui.nav.NavCommand
import app.util.JsonUtils
import app.config.BaseUrlConfig
import com.belmenix.app.entities.domain.ExitGameResponse
import com.belmenix.app.entities.domain.base.DialogButtonConfig
import com.belmenix.app.entities.domain.base.DialogConfig
import com.belmenix.app.entities.domain.base.RuntimeString
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.activities.CasinoWebViewActivity
import com.belmenix.app.ui.activities.FragmentContainerActivity
import com.belmenix.app.ui.fragments.ComposeWebFragment
import gr.belmenix.app.R
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * sideEffectTrigger receives every navigation command, requestShowDialog receives dialog configs,
 * and requestErrorDataUpdate receives error data, with null used to clear the error before each
 * load or reload.
 */
class WebStateHolder(
    private val scope: CoroutineScope,
    private val isStandalone: Boolean,
    arguments: ComposeWebFragment.WebViewArguments?,
    private val sideEffectTrigger: (NavCommand) -> Unit,
    private val requestShowDialog: (DialogConfig) -> Unit,
    private val requestErrorDataUpdate: (ErrorData?) -> Unit,
) : KoinComponent {
    /**
     * Resolved from Koin on first use, so building the holder does not touch these dependencies.
     */
    private val resources by lazy { get<ResourceProvider>() }
    private val webSession by lazy { get<SessionRepository>() }
    private val gameBridge by lazy { get<EventRepository>() }
    /**
     * Uses the "baseUrl" qualifier and feeds NavCommand.createWebView when another web view is
     * opened.
     */
    private val webConfig by lazy { get<BaseUrlConfig>(named("baseUrl")) }
    private val webDataSource by inject<LoadingStateHolder>()

    /**
     * Public so callers can read the current arguments; replaced as a whole on NewWebArguments.
     */
    val argumentsState = MutableStateFlow(arguments)
    /**
     * Starts as loading only when arguments exist, because only then can an initial URL be loaded.
     */
    private val loadingState = MutableStateFlow(arguments != null)
    /**
     * FIFO queue of pending commands: new ones go to the tail, and the head is removed once the
     * web view confirms it ran.
     */
    private val commandQueue = MutableStateFlow(emptyList<WebViewCommand>())
    private val savedState = MutableStateFlow<Bundle?>(null)
    /**
     * buildWebState reads argumentsState, so this property must stay declared after argumentsState
     * or it would see an uninitialised field.
     */
    private val webState = MutableStateFlow(buildWebState())
    private val currentUrl = MutableStateFlow("")
    /**
     * Set by OnWebViewCreated and cleared by OnWebViewDisposed.
     */
    private var resumed = false
    /**
     * Becomes true on the first command acknowledgement and is never reset here.
     */
    private var initialLoadCompleted = false

    /**
     * Null arguments give the default NavButtonState; arguments with buttonBarVisible false give a
     * state with the button row hidden.
     */
    private fun buildWebState(): NavButtonState = argumentsState.value?.run {
        NavButtonState(buttonRowVisible = buttonBarVisible)
    } ?: NavButtonState()

    /**
     * Clears any error, disables reload until the web view reports its buttons again, shows
     * loading, then queues the load.
     */
    private fun loadUrl(url: String) {
        requestErrorDataUpdate(null)
        webState.update { it.copy(reloadEnabled = false) }
        loadingState.value = true
        enqueueCommand(WebViewCommand.Load(url))
    }

    private fun loadInitialUrl() {
        argumentsState.value?.let {
            loadUrl(it.url)
        } ?: AppLog.log("No arguments set for Initial Load Command")
    }

    fun handleEvent(event: WebEvent2) {
        when (event) {
            is WebEvent2.ScreenResume -> {
                // A resume before the view exists or before the first command is acknowledged
                // causes no reload, so the first start does not load twice.
                if (resumed && initialLoadCompleted) {
                    AppLog.log("Try Reloading on Resume")
                    // The session check runs in its own coroutine and does not wait for, or block,
                    // the reload below.
                    scope.launch { webSession.checkSession() }
                    argumentsState.value?.let {
                        if (it.reloadOnResume) {
                            AppLog.log("Indeed Reload on Resume")
                            // The holder does not read these paths itself; they are passed
                            // unchanged inside WebViewCommand.Reload.
                            val paths = listOf("/payin", "/mailbox", "/upload", "/identitycheck", "/register")
                            loadUrlWithPaths(it.url, paths)
                        }
                    }
                }
            }

            is WebEvent2.WebAction -> {
                AppLog.log("Handle WebAction: ${event.action}")
                val action = event.action
                when (action) {
                    is WebAction.OnWebViewCommandTriggered -> {
                        initialLoadCompleted = true
                        // Drops the head: [Load a, Load b] becomes [Load b], a one-item queue
                        // becomes empty, and an empty queue stays empty.
                        commandQueue.update { queue ->
                            if (queue.size > 1) queue.subList(1, queue.size) else emptyList()
                        }
                    }

                    is WebAction.UpdateLoadingIndicatorVisibility -> {
                        val visible = action.visible
                        loadingState.value = visible
                    }

                    is WebAction.UpdateNavButtonsState -> {
                        webState.update {
                            it.copy(
                                reloadEnabled = action.reloadEnabled,
                                forwardEnabled = action.forwardEnabled,
                                backwardEnabled = action.backwardEnabled,
                            )
                        }
                    }

                    is WebAction.UpdateWebViewTitle -> currentUrl.value = action.title
                    is WebAction.UrlLoaded -> {
                        // Pops from the stack held in the arguments, so the deep links are used up
                        // once; a later UrlLoaded queues nothing. Links pushed a then b are queued
                        // b first, then a.
                        val stack = argumentsState.value?.deepLinkStack ?: Stack<String>()
                        while (stack.isNotEmpty()) {
                            val nextUrl = stack.pop()
                            AppLog.log("Schedule next Stack Url: $nextUrl")
                            enqueueCommand(WebViewCommand.Load(nextUrl))
                        }
                    }

                    is WebAction.Load -> loadUrl(action.uri.toString())
                    is WebAction.Reload -> if (initialLoadCompleted) {
                        if (action.directBaseLoad) {
                            loadInitialUrl()
                        } else {
                            loadUrlWithPaths(argumentsState.value?.url, emptyList())
                        }
                    } else {
                        AppLog.log("Skipping Reload because Initial Load not completed")
                    }

                    // Closing pops the current screen instead of changing anything in the web
                    // view.
                    WebAction.Close -> sideEffectTrigger(NavCommand.PopBack(SideEffectTriggered))
                    is WebAction.HandleDeeplink -> sideEffectTrigger(NavCommand.OpenUri(action.uri))
                    is WebAction.OpenBrowser -> sideEffectTrigger(NavCommand.OpenUrl(action.uri.toString(), SideEffectTriggered))
                    WebAction.OpenLogin -> {
                        sideEffectTrigger(NavCommand.NavigateToDestination(destinationId = R.id.loginFragment, args = bundleOf(), finishEvent = SideEffectTriggered))
                    }

                    is WebAction.OpenWebView -> {
                        // Declared var because a casino target replaces the command below.
                        var command = NavCommand.createWebView(
                            baseUrl = webConfig,
                            url = action.uri.toString(),
                            title = null,
                            fullscreen = action.fullscreen,
                            buttonBarVisible = action.showButtonNavBar,
                            finishEvent = if (action.closeCurrent) NavigateBack else SideEffectTriggered,
                        )
                        // Keeps the args and finishEvent built by createWebView but starts
                        // CasinoWebViewActivity with them.
                        if (action.casino) {
                            command =
                                NavCommand.StartActivity(CasinoWebViewActivity::class.java, command.args, finishEvent = command.finishEvent)
                        }
                        sideEffectTrigger(command)
                    }

                    WebAction.ShowLoginRequiredScreen -> {
                        // The positional true is the third ErrorData parameter; the button sends
                        // LoginAction.OpenLogin.
                        requestErrorDataUpdate(
                            ErrorData(
                                title = resources.getString(R.string.login_empty_data_set_label_title),
                                description = resources.getString(R.string.login_empty_data_set_label_desc),
                                true,
                                buttonActionTitle = resources.getString(R.string.login_empty_data_set_button_login),
                                actionEvent = LoginAction.OpenLogin,
                            ),
                        )
                    }

                    is WebAction.ShowLogoutDialog -> {
                        // Both the OK button and dismissing the dialog carry LogoutRequested.
                        val config = DialogConfig(
                            title = RuntimeString.create(R.string.general_error_label_title),
                            message = RuntimeString.create(action.message),
                            posButton = DialogButtonConfig(
                                text = RuntimeString.create(R.string.general_label_ok),
                                event = ActionWrapper.WithAction(action = LogoutRequested),
                            ),
                            negButton = null,
                            dismissEvent = ActionWrapper.Empty(LogoutRequested),
                        )
                        requestShowDialog(config)
                    }

                    WebAction.ShowProductChangedDialog -> {
                        // Only raises the shared loading flag in LoadingStateHolder; no dialog is
                        // built in this holder.
                        webDataSource.isLoading.value = true
                    }

                    // Queued like loads, so back and forward run only after the commands already
                    // pending.
                    WebAction.NavigateForward -> enqueueCommand(WebViewCommand.GoForward())
                    WebAction.NavigateBack -> enqueueCommand(WebViewCommand.GoBack())
                    WebAction.NavigateMyBets -> {
                        // Names the target fragment by the string "MyBetsFragment" and passes no
                        // fragment arguments.
                        val bundle = Bundle().apply {
                            setNavParam(
                                FragmentContainerActivity.Params(
                                    FragmentContainerActivity.FragmentData(
                                        name = "MyBetsFragment",
                                        arguments = null,
                                    ),
                                    true,
                                ),
                            )
                        }
                        sideEffectTrigger(NavCommand.StartActivity(FragmentContainerActivity::class.java, bundle, SideEffectTriggered))
                    }

                    is WebAction.OnEvalJsResult -> {
                        AppLog.log("OnEvalJsResult")
                        // A result that does not parse as ExitGameResponse is ignored; only
                        // exitGameDefined true resumes the event repository and then pops the
                        // screen.
                        JsonUtils.fromJson(ExitGameResponse::class.java, action.result)?.let {
                            AppLog.log("Game Exit JSCallback $it")
                            if (it.exitGameDefined) {
                                gameBridge.resume()
                                sideEffectTrigger(NavCommand.PopBack(SideEffectTriggered))
                            }
                        }
                    }

                    is WebAction.SaveInstanceState -> {
                        AppLog.log("Save InstanceState in WebStateHolder")
                        // Kept so the combined state hands the same bundle back as instanceState.
                        savedState.value = action.state
                    }

                    is WebAction.OnWebViewCreated -> {
                        resumed = true
                        // When the web view restored its own saved state, no initial load is
                        // queued.
                        if (!action.stateRestored) {
                            loadInitialUrl()
                        }
                    }

                    WebAction.OnWebViewDisposed -> {
                        resumed = false
                    }
                }
            }

            is WebEvent2.LoadUri -> loadUrl(event.uri.toString())
            is WebEvent2.NewWebArguments -> {
                // New arguments do not load anything themselves; they clear the error and rebuild
                // the button state, which resets the reload, forward and back flags to
                // NavButtonState defaults.
                argumentsState.value = event.args
                requestErrorDataUpdate(null)
                webState.value = buildWebState()
            }

            is WebEvent2.CallJs -> enqueueCommand(WebViewCommand.EvalJavascript(event.js))
        }
    }

    /**
     * Same steps as loadUrl, but queues a Reload that carries the given URL, possibly null, and
     * the paths.
     */
    private fun loadUrlWithPaths(url: String?, paths: List<String>) {
        requestErrorDataUpdate(null)
        webState.update {
            it.copy(reloadEnabled = false)
        }
        loadingState.value = true
        enqueueCommand(WebViewCommand.Reload(url, paths))
    }

    private fun enqueueCommand(command: WebViewCommand) {
        // update retries its lambda on concurrent change, so appends from several threads are not
        // lost.
        commandQueue.update {
            it + command
        }
    }

    /**
     * Started eagerly in scope, so it combines at once; its initial value only sets isCasinoGame
     * until the first combined emission replaces it.
     */
    val state: StateFlow<WebViewState> =
        combine(loadingState, commandQueue, savedState, webState, currentUrl) { loading, cmds, state, web, currentUrl ->
            WebViewState(
                webViewTitle = currentUrl,
                webViewCommands = cmds.firstOrNull(),
                isCasinoGame = isStandalone,
                instanceState = state,
                loading = loading,
                navButtonState = web,
            )
        }.stateIn(
            scope,
            SharingStarted.Eagerly,
            WebViewState(isCasinoGame = isStandalone),
        )
}
