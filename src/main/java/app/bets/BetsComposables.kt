/*
 * Renders BetsScreen at full size with a fixed list of eight sports and a handler that drops every
 * event. It also provides a lambda that shows the localized select-sport label.
 */
package app.bets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.viewmodels.BetsViewModel.BetsViewState
import com.belmenix.app.betting.BetsScreen
import androidx.compose.ui.res.stringResource
import com.belmenix.app.entities.domain.Sport
import gr.belmenix.app.R

/**
 * Reads the label through stringResource, so it can only run inside composition.
 */
internal val selectSportLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.sport_filter_label_select_sport))
}

@Composable
internal fun SportFilterContent() {
    val sports = listOf(
            Sport(0, "ALL"),
            Sport(Int.MAX_VALUE, "AUT"),
            Sport(10, "Fußball"),
            Sport(11, "Tennis"),
            Sport(13, "American Football"),
            Sport(14, "Baseball"),
            Sport(40, "IceHockey"),
            Sport(1005, "Snooker")
    )
    // Events go to NoOpEventHandler, so interacting with this screen changes nothing.
    BetsScreen(
            modifier = Modifier.fillMaxSize(),
            viewState = BetsViewState(topLevelSports = sports, selectedTopLevelSportId = 501),
            event = NoOpEventHandler
    )
}
