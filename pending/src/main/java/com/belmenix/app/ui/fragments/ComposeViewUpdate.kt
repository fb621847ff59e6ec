package com.belmenix.app.ui.fragments

import androidx.compose.ui.platform.ComposeView
import app.cache.UrlUtils

internal class ComposeViewUpdate(
    private val view: ComposeView,
) : Function0<Unit> {

    override fun invoke() {
        // Pops one destination. If none is left, the false result from navigateUp is ignored.
        UrlUtils.findNavController(view).navigateUp()
    }
}
