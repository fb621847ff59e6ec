package app.viewmodels

/**
 * Returns a lambda, so onPause runs only when the caller invokes it.
 */
fun onScreenPauseCoroutine(viewModel: HomeViewModel): suspend () -> Unit = {
    viewModel.repository.onPause()
}
