/*
 * Holds the label function that the bestseller list passes to EventItems as keyText; it ignores
 * the index and builds the label from the event id.
 */
package app.bestseller

import app.ui.card.EventCard

internal val BestsellerEventLabel: (Int, EventCard) -> String = { _, event ->
    "BestsellerEvent " + event.id
}
