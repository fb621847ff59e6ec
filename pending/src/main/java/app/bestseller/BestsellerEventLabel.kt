package app.bestseller

import app.event.BestsellerEvent

/**
 * The index is ignored, so equal eventIds give equal labels.
 */
internal val BestsellerEventLabel: (Int, BestsellerEvent) -> String = { _, event ->
    "BestsellerEvent " + event.eventId
}
