package app.bets

import app.compose.state.BetEvent

/**
 * Builds the label of a last-minute bet event from its id; the index is ignored.
 */
object LastMinuteBetLabel : Function2<Int, BetEvent, String> {
    override fun invoke(index: Int, event: BetEvent): String {
        // If the id prints as 42, the label is "LastMinuteBetEvent 42"; equal ids give equal
        // labels.
        return "LastMinuteBetEvent ${event.id}"
    }
}
