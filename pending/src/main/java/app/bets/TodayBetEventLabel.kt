package app.bets

import app.model.BetEvent

/**
 * The index is ignored. For example, id 42 gives "TodayBetEvent 42".
 */
internal val TodayBetEventLabel: (Int, BetEvent) -> String = { _, event -> "TodayBetEvent " + event.id }
