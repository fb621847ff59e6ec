package app.viewmodels

import app.jalvedor.ToggleResult
import app.event.SelectBet
import app.ui.nav.Command
import gr.belmenix.app.R

internal class BetSelectHandler(private val event: SelectBet, private val viewModel: BetsViewModel) {
    fun handle() {
        val selectData = event.betSelectData
        val result = viewModel.leagueFilter.toggleJalveDor(selectData, selectData.isLive)
        // Only a LimitReached result shows a snackbar with its limit. Other results change nothing
        // here.
        if (result != ToggleResult.RequestedInBackground && result is ToggleResult.LimitReached) {
            val message = viewModel.resourceProvider.getString(R.string.bet_maximum_count_reached, result.limit)
            viewModel.sideEffectCommand.value = Command.ShowSnackBar(message)
        }
    }
}
