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
        val title = state.value.title
        // The title is set only when the state has one and the host is MainActivity. Otherwise the
        // current toolbar title stays, and this check runs again on each recomposition.
        if (title != null) {
            (fragment.activity as? MainActivity)?.toolbar?.setTitle(title)
        }
        PreMatchesScreen(
            modifier = Modifier.fillMaxSize(),
            value = state.value,
            configuration = ShowConfiguration.Pre,
            event = LeagueEventHandler(view, fragment),
            clearAction = LeagueClearAction(fragment),
        )
    }
}
