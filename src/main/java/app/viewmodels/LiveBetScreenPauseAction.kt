package app.viewmodels

import app.data.repository.SignalRClient

class LiveBetScreenPauseAction(private val viewModel: LiveBetViewModel) {
    suspend operator fun invoke() {
        // Suspends until the live betting unsubscribe call returns.
        viewModel.signalRClient.unsubscribe(
            viewModel.signalRReceiverKey,
            SignalRClient.Subscription.LiveBettingSubscription
        )
    }
}
