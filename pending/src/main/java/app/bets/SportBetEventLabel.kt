package app.bets

import app.ui.card.SportBetEvent

/**
 * The list index is ignored, so the label depends only on the bet name.
 */
private val SportBetEventLabel: (Int, SportBetEvent) -> String = { _, bet ->
    "SportBetEvent ${bet.name}"
}
