/*
 * Backs the My Bets screen with a top-level tab choice (bet slip or my bets), a sub-tab among
 * three bet journals, and four web-view holders loading culture-prefixed pages. The first init
 * picks the starting top-level tab from the sink's saved snapshot and the session's bet count. A
 * later init writes the current tab and bet count back to the sink on every session emission. Tab
 * selection, the four web states, and the shared side-effect, error and dialog flows merge into
 * one eagerly started state. Property initializers and init blocks run in declaration order, so
 * tabsState exists before state reads its value.
 */
package app.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.buildUrl
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.data.repository.SessionSink
import app.error.ErrorData
import app.logging.AppLog
import app.models.LanguageState
import app.models.MyBetsViewState
import app.ui.nav.NavCommand
import app.webview.WebStateHolder
import app.webview.WebViewState
import com.belmenix.app.entities.domain.base.DialogConfig
import com.belmenix.app.ui.fragments.ComposeWebFragment
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyBetsViewModel(
    val sessionSink: SessionSink,
    val sessionRepository: SessionRepository,
    private val resources: ResourceProvider,
    languageState: LanguageState,
    baseUrlConfig: BaseUrlConfig,
) : ViewModel() {

    /**
     * The id is what the selection flows hold and what the loading choice in state matches on, not
     * a position in either list.
     */
    data class TabDefinition(
        val id: Int,
        @param:StringRes val titleResId: Int,
    )

    companion object {
        private val topLevelTabs = listOf(
            TabDefinition(id = 0, titleResId = R.string.my_bets_tabs_label_bet_slip),
            TabDefinition(id = 1, titleResId = R.string.my_bets_tabs_label_my_bets),
        )

        /**
         * Sub-tab ids continue from the top-level ones (2 to 4), so selectedMyBetsTab holds 2, 3
         * or 4 rather than 0 to 2.
         */
        private val myBetsTabs = listOf(
            TabDefinition(id = 2, titleResId = R.string.my_bets_label_cashout),
            TabDefinition(id = 3, titleResId = R.string.my_bets_label_open),
            TabDefinition(id = 4, titleResId = R.string.my_bets_label_completed),
        )
    }

    /**
     * Each field stays null until its holder emits, and the all-null default is the initial value
     * of the combined web state.
     */
    data class WebViewStates(
        val jalvedorWebViewState: WebViewState? = null,
        val cashoutWebViewState: WebViewState? = null,
        val openWebViewState: WebViewState? = null,
        val settledWebViewState: WebViewState? = null,
    )

    data class TabsState(
        val selectedTopLevelTab: Int,
        val selectedMyBetsTabs: Int,
        val topLevelTabs: List<TabDefinition>,
        val myBetsTabs: List<TabDefinition>,
    )

    data class MyBetsState(
        val loading: Boolean,
        val tabsState: TabsState,
        val webViewStates: WebViewStates,
        val error: ErrorData?,
        val dialogConfig: DialogConfig?,
        val sideEffect: NavCommand?,
    )

    /**
     * Holds top-level tab id 0 or 1 and is read by the session collector each time the session
     * emits.
     */
    val selectedTopLevelTab: MutableStateFlow<Int>
    /**
     * Starts at sub-tab id 2, the cashout tab.
     */
    val selectedMyBetsTab: MutableStateFlow<Int>
    private val tabsState: StateFlow<TabsState>

    init {
        AppLog.logger.log("init called")
        val savedState = sessionSink.getSink()
        val currentSession = sessionRepository.session

        /**
         * For example, a snapshot with tab 1 and betCount 3 restores tab 1 while the session still
         * has 3 bets, but falls back to 0 once the count becomes 4. With no snapshot, a count of 0
         * or less opens tab 1 and anything else opens tab 0.
         */
        val initialTabIndex =
            if (savedState != null) {
                if (currentSession.jalveDorBetCount == savedState.betCount) {
                    savedState.currentTopLevelTab
                } else {
                    0
                }
            } else {
                if (currentSession.jalveDorBetCount <= 0)
                    1 else 0 // Empty bet slip -> My bets tab.
            }

        /**
         * Only the no-snapshot, empty-slip case writes the sink here; the session collector below
         * rewrites it on each emission.
         */
        if (savedState == null && initialTabIndex == 1) {
            sessionSink.attachSink(MyBetsViewState(currentTopLevelTab = 1, betCount = currentSession.jalveDorBetCount))
        }

        /**
         * Must be assigned before tabsState is built, because its initial value reads
         * selectedTopLevelTab.value.
         */
        selectedTopLevelTab = MutableStateFlow(initialTabIndex)
        selectedMyBetsTab = MutableStateFlow(2)

        /**
         * Eager sharing with an initial value built from the same starting ids means
         * tabsState.value is already valid when state's initial value reads it below.
         */
        tabsState = combine(
            selectedTopLevelTab,
            selectedMyBetsTab
        ) { selectedTopLevelTab, selectedMyBetsTab ->
            TabsState(
                selectedTopLevelTab = selectedTopLevelTab,
                selectedMyBetsTabs = selectedMyBetsTab,
                topLevelTabs = topLevelTabs,
                myBetsTabs = myBetsTabs
            )
        }.stateIn(
            viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = TabsState(
                selectedTopLevelTab = selectedTopLevelTab.value,
                selectedMyBetsTabs = 2,
                topLevelTabs = topLevelTabs,
                myBetsTabs = myBetsTabs
            )
        )
    }

    /**
     * Each web holder's callbacks replace these values, so the latest report from any of the four
     * wins.
     */
    val sideEffect = MutableStateFlow<NavCommand?>(null)
    val error = MutableStateFlow<ErrorData?>(null)
    private val dialogConfig = MutableStateFlow<DialogConfig?>(null)

    val jalveDorWebView = WebStateHolder(
        scope = viewModelScope,
        isStandalone = false,
        arguments = ComposeWebFragment.WebViewArguments(
            url = buildUrl(
                config = baseUrlConfig,
                path = "${languageState.selectedCultureName}/bettingslip"
            ),
            buttonBarVisible = false
        ),
        sideEffectTrigger = { newSideEffect -> sideEffect.update { newSideEffect } },
        requestShowDialog = { conf -> dialogConfig.update { conf } },
        requestErrorDataUpdate = { newError -> error.update { newError } }
    )

    val cashoutWebView = WebStateHolder(
        scope = viewModelScope,
        isStandalone = false,
        arguments = ComposeWebFragment.WebViewArguments(
            url = buildUrl(
                config = baseUrlConfig,
                path = "${languageState.selectedCultureName}/cashout"
            )
        ),
        sideEffectTrigger = { newSideEffect -> sideEffect.update { newSideEffect } },
        requestShowDialog = { conf -> dialogConfig.update { conf } },
        requestErrorDataUpdate = { newError -> error.update { newError } }
    )

    val openWebView = WebStateHolder(
        scope = viewModelScope,
        isStandalone = false,
        arguments = ComposeWebFragment.WebViewArguments(
            url = buildUrl(
                config = baseUrlConfig,
                path = "${languageState.selectedCultureName}/journal/openbets"
            ),
        ),
        sideEffectTrigger = { newSideEffect -> sideEffect.update { newSideEffect } },
        requestShowDialog = { conf -> dialogConfig.update { conf } },
        requestErrorDataUpdate = { newError -> error.update { newError } }
    )

    val settledWebView = WebStateHolder(
        scope = viewModelScope,
        isStandalone = false,
        arguments = ComposeWebFragment.WebViewArguments(
            url = buildUrl(
                config = baseUrlConfig,
                path = "${languageState.selectedCultureName}/journal/completedbets"
            ),
        ),
        sideEffectTrigger = { newSideEffect -> sideEffect.update { newSideEffect } },
        requestShowDialog = { conf -> dialogConfig.update { conf } },
        requestErrorDataUpdate = { newError -> error.update { newError } }
    )

    /**
     * The inner combine groups the four web states so the outer combine stays at five flows, the
     * most that kotlinx.coroutines offers with a typed lambda.
     */
    val state: StateFlow<MyBetsState> = combine(
        tabsState,
        combine(
            jalveDorWebView.state,
            cashoutWebView.state,
            openWebView.state,
            settledWebView.state,
        ) { jalveDorWebViewState, cashoutWebViewState, openWebViewState, settledWebViewState ->
            WebViewStates(
                jalvedorWebViewState = jalveDorWebViewState,
                cashoutWebViewState = cashoutWebViewState,
                openWebViewState = openWebViewState,
                settledWebViewState = settledWebViewState
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = WebViewStates()
        ),
        sideEffect,
        error,
        dialogConfig
    ) { tabsState,
        webViewStates,
        sideEffect,
        error,
        dialogConfig ->
        val (selectedTopLevelTab, selectedMyBetViewTab) = tabsState
        // Destructuring is positional, so reordering the fields of WebViewStates or TabsState
        // would silently swap values here.
        val (jalveDorWebViewState, cashoutWebViewState, openWebViewState, settledWebViewState) = webViewStates

        // Only the visible page drives the spinner. For example, top tab 1 with sub-tab 3 reads
        // the open-bets state, and a state that has not emitted yet gives null, which counts as
        // not loading.
        val selectedTabLoading = when (selectedTopLevelTab) {
            0 -> jalveDorWebViewState?.loading
            else -> when (selectedMyBetViewTab) {
                2 -> cashoutWebViewState?.loading
                3 -> openWebViewState?.loading
                4 -> settledWebViewState?.loading
                else -> false
            }
        }

        // Any error hides the spinner even while the selected page is still loading.
        MyBetsState(
            loading = error == null && selectedTabLoading == true,
            tabsState = tabsState,
            webViewStates = webViewStates,
            error = error,
            dialogConfig = dialogConfig,
            sideEffect = sideEffect
        )
    }.stateIn(
        viewModelScope, SharingStarted.Eagerly,
        MyBetsState(
            loading = false,
            tabsState = tabsState.value,
            webViewStates = WebViewStates(),
            error = null,
            dialogConfig = null,
            sideEffect = null
        )
    )

    /**
     * Declared after state so that it runs last. It collects for the life of viewModelScope, and
     * because it only reacts to session emissions, switching tabs alone never writes the sink.
     */
    init {
        viewModelScope.launch {
            sessionRepository.getSessionFlow().collect { newSession ->
                val currentSelectedTab = selectedTopLevelTab.value
                sessionSink.attachSink(
                    MyBetsViewState(
                        currentTopLevelTab = currentSelectedTab,
                        betCount = newSession.jalveDorBetCount
                    )
                )
            }
        }
    }
}
