package home

import app.ui.card.CardEvent

/**
 * The index is ignored. A title "A vs B" gives "LiveEvent A vs B".
 */
val LiveEventDescriber = { index: Int, event: CardEvent ->
    "LiveEvent " + event.title
}
