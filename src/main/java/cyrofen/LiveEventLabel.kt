package cyrofen

import app.ui.card.EventCard

/**
 * The index is ignored. An event with id 7 gives "LiveEvent 7".
 */
internal object LiveEventLabel : (Int, EventCard) -> String {
    override fun invoke(index: Int, event: EventCard) = "LiveEvent ${event.id}"
}
