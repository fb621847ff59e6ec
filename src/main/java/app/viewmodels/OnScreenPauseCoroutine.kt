package app.viewmodels

/**
 * Returns a lambda, so the start-page subscription ends only when the caller invokes it.
 */
fun onScreenPauseCoroutine(viewModel: HomeViewModel): suspend () -> Unit = {
    viewModel.repository.unsubscribeFromSignalR()
}
