package com.belmenix.app.ui.activities

import app.viewmodels.WebViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A casino game's web page on its own screen. Its view model runs the page as a casino game, so
 * the game's quit message leaves the screen.
 */
class CasinoWebViewActivity : WebViewActivity() {

    private val casinoViewModel by viewModel<WebViewModel> { parametersOf(true) }

    override val viewModel: WebViewModel get() = casinoViewModel
}
