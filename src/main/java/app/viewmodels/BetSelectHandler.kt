/*
 * Toggles the selected bet through the view model's league filter, passing the selection's live
 * flag. When the toggle reports that the limit was reached, it posts a snackbar command whose
 * message includes that limit.
 */
package app.viewmodels

import app.jalvedor.JalveDorManager.ToggleResult
import app.event.MelvedorAction.SelectBet
import app.ui.nav.NavCommand as Command
import gr.belmenix.app.R

internal class BetSelectHandler(private val event: SelectBet, private val viewModel: BetsViewModel) {
    fun handle() {
        val selectData = event.betSelectData
        val result = viewModel.leagueFilter.toggleJalveDor(selectData, selectData.isLive)
        if (result != ToggleResult.RequestedInBackground && result is ToggleResult.LimitReached) {
            val message = viewModel.resourceProvider.format(R.string.bet_maximum_count_reached, result.limit)
            viewModel._sideEffectCommand.value = Command.ShowSnackBar(message)
        }
    }
}
