/*
 * Shows the pre-match screen for one league, reusing the bestseller event handler and clear
 * action. ShowConfiguration(showLeague = false) hides the league on the cards.
 */
package com.belmenix.app.ui.fragments

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.bestseller.PreMatchesScreen
import com.belmenix.app.ui.activities.MainActivity
import app.ui.card.ShowConfiguration

internal class LeagueFragmentContent(
    private val view: ComposeView,
    private val fragment: LeagueFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = fragment.viewModel.screenState.collectAsState()
        // The toolbar title follows the state's header on every recomposition. A null header
        // leaves the previous title in place, and the title is not set at all when the host
        // activity is not MainActivity.
        val title = state.value.header
        if (title != null) {
            (fragment.activity as? MainActivity)?.toolbar?.setTitleText(title)
        }
        PreMatchesScreen(
            modifier = Modifier.fillMaxSize(),
            state = state.value,
            config = ShowConfiguration(showLeague = false),
            onViewEvent = BestsellerEventHandler(view, fragment.viewModel),
            onSideEffectEnd = BestsellerClearAction(fragment.viewModel),
        )
    }
}
