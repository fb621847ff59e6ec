package app.bets

import app.ui.card.EventCard

/**
 * Builds the label of a last-minute bet event from its id; the index is ignored.
 */
object LastMinuteBetLabel : Function2<Int, EventCard, String> {
    override fun invoke(index: Int, event: EventCard): String {
        // If the id prints as 42, the label is "LastMinuteBetEvent 42"; equal ids give equal
        // labels.
        return "LastMinuteBetEvent ${event.id}"
    }
}
