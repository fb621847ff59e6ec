package app.viewmodels

/**
 * Resets the event source and reloads the bet list.
 */
internal class ReloadDataCoroutine2(private val viewModel: BetsViewModel) {

    suspend fun run() {
        // The source is reset to false before the reload starts.
        viewModel.eventSource.setFlag(false)
        viewModel.refreshBets()
    }
}
