/*
 * Refreshes home data and opens the SignalR subscription only when the refresh reports success.
 */
package app.viewmodels

internal class HomeReloadSubscribeCoroutine(
    private val viewModel: HomeViewModel
) {

    suspend fun run() {
        if (viewModel.repository.refreshHome()) {
            viewModel.repository.subscribeToSignalR()
        }
    }

}
