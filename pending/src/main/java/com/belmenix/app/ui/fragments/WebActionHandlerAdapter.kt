package com.belmenix.app.ui.fragments

import app.event.WebViewEvent
import com.belmenix.app.ui.fragments.web.WebActions

internal class WebActionHandlerAdapter(
    private val fragment: ComposeWebFragment,
) : Function1<WebActions, Unit> {

    override fun invoke(event: WebActions) {
        // Wraps web actions so the view model receives them through its single onViewEvent entry.
        fragment.viewModel.onViewEvent(WebViewEvent.WebAction(event))
    }
}
