/*
 * Web events route a WebViewAction to an integer tab, signal that the tab screen resumed, and
 * switch top-level or my-bets tabs by index.
 */
package app.event

import app.webview.WebViewAction

sealed class WebEvent : AppEvent() {
    data class WebActionRequested(val tab: Int, val action: WebViewAction) : WebEvent()
    data object TabScreenResumed : WebEvent()
    data class SwitchTopLevelTab(val tabIndex: Int) : WebEvent()
    data class SwitchMyBetsTab(val tabIndex: Int) : WebEvent()
}
