/*
 * Labels an event card by its id alone, so id 42 gives "TodayBetEvent 42".
 */
package app.bets

import app.ui.card.EventCard

internal val TodayBetEventLabel: (Int, EventCard) -> String = { _, event -> "TodayBetEvent " + event.id }
