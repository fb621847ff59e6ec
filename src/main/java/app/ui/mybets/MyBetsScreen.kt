package app.ui.mybets

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.event.AppEvent
import app.event.WebEvent
import app.ui.dialog.BaseScreen
import app.ui.nav.NavCommand
import app.ui.nav.observeLifecycle
import app.viewmodels.MyBetsViewModel
import app.webview.IwWebView
import app.webview.WebViewAction

/**
 * The top tabs (bet slip, my bets), under my bets its sub-tabs, and the web page of the selected tab. Web actions
 * go back tagged with the tab that sent them.
 */
@Composable
fun MyBetsScreen(
    modifier: Modifier = Modifier,
    state: MyBetsViewModel.MyBetsState,
    onNavigate: (Int, Bundle?) -> Unit,
    onNavigateBack: () -> Unit,
    onViewEvent: (AppEvent) -> Unit,
) {
    observeLifecycle(onResume = { onViewEvent(WebEvent.TabScreenResumed) })

    // BaseScreen runs the activity and snackbar commands; navigation within the app is run here.
    LaunchedEffect(state.sideEffect) {
        when (val sideEffect = state.sideEffect) {
            is NavCommand.NavigateToDestination -> {
                onNavigate(sideEffect.destinationId, sideEffect.args)
                onViewEvent(sideEffect.finishEvent)
            }
            is NavCommand.PopBack -> {
                onNavigateBack()
                onViewEvent(sideEffect.finishEvent)
            }
            else -> Unit
        }
    }

    val tabs = state.tabsState
    val pages = state.webViewStates
    // The page of tab id 0 is the bet slip; ids 2 to 4 are the my bets sub-tabs, as in the view model's tab lists.
    val selectedTab = if (tabs.selectedTopLevelTab == 0) 0 else tabs.selectedMyBetsTabs
    val page = when (selectedTab) {
        0 -> pages.jalvedorWebViewState
        2 -> pages.cashoutWebViewState
        3 -> pages.openWebViewState
        4 -> pages.settledWebViewState
        else -> null
    }

    BaseScreen(
        onViewEvent = onViewEvent,
        modifier = modifier,
        navCommand = state.sideEffect,
        errorData = state.error,
        config = state.dialogConfig,
        showLoading = state.loading,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            MyBetsTabRow(tabs.topLevelTabs, tabs.selectedTopLevelTab) { onViewEvent(WebEvent.SwitchTopLevelTab(it)) }
            if (tabs.selectedTopLevelTab != 0) {
                MyBetsTabRow(tabs.myBetsTabs, tabs.selectedMyBetsTabs) { onViewEvent(WebEvent.SwitchMyBetsTab(it)) }
            }
            // One web view per tab, so switching tabs doesn't load one page over another.
            page?.let {
                key(selectedTab) {
                    IwWebView(
                        modifier = Modifier.fillMaxWidth(),
                        webViewState = it,
                        onPageFinished = { _, restored ->
                            onViewEvent(WebEvent.WebActionRequested(selectedTab, WebViewAction.OnWebViewCreated(restored)))
                        },
                        onCreated = { onViewEvent(WebEvent.WebActionRequested(selectedTab, WebViewAction.OnWebViewDisposed)) },
                        onAction = { action -> onViewEvent(WebEvent.WebActionRequested(selectedTab, action)) },
                    )
                }
            }
        }
    }
}

@Composable
private fun MyBetsTabRow(
    tabs: List<MyBetsViewModel.TabDefinition>,
    selectedId: Int,
    onSelect: (Int) -> Unit,
) {
    TabRow(selectedTabIndex = tabs.indexOfFirst { it.id == selectedId }.coerceAtLeast(0)) {
        tabs.forEach { tab ->
            Tab(
                selected = tab.id == selectedId,
                onClick = { onSelect(tab.id) },
                text = { Text(stringResource(tab.titleResId)) },
            )
        }
    }
}
