/*
 * Clears the bets view model's loading flag, then refreshes its bets.
 */
package app.viewmodels

class BetsOnScreenResume(private val viewModel:BetsViewModel) {

    suspend operator fun invoke(){
        viewModel._isLoading.value = false
        viewModel.refreshBets()
    }
}
