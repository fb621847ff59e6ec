package app.viewmodels

import app.data.repository.SignalRClient

class LiveBetScreenPauseAction(private val viewModel: LiveBetViewModel) {
    suspend operator fun invoke() {
        // Suspends until the live betting subscription call returns.
        viewModel.signalRClient.subscribe(SignalRClient.Subscription.LiveBettingSubscription)
    }
}
