/*
 * Sets the toolbar text for a web fragment from its arguments. A title of "0" makes it collect the
 * view model state and copy each page title through ToolbarTitleCollector, with collectLatest
 * dropping a pending update when a newer state arrives. Any other title is set once.
 */
package com.belmenix.app.ui.fragments

import com.belmenix.app.ui.widgets.BelmenixToolbar
import kotlinx.coroutines.flow.collectLatest

class ToolbarTextCollector(
    private val fragment: ComposeWebFragment,
    private val toolbar: BelmenixToolbar?,
) {

    suspend fun collect() {
        // A title of "0" makes the toolbar follow the title from the web screen state.
        when (fragment.webViewArguments.title) {
            "0" -> {
                fragment.viewModel.state.collectLatest(
                    ToolbarTitleCollector(
                        toolbar
                    )::emit
                )
            }

            else -> {
                // An empty title leaves the toolbar text as it is, and collect returns at once.
                if (fragment.webViewArguments.title.isNotEmpty()) {
                    toolbar?.setTitleText(fragment.webViewArguments.title)
                }
            }
        }
    }
}
