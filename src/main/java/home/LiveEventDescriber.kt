package home

import app.ui.card.EventCard

/**
 * The index is ignored. A name "A vs B" gives "LiveEvent A vs B".
 */
val LiveEventDescriber = { index: Int, event: EventCard ->
    "LiveEvent " + event.name
}
