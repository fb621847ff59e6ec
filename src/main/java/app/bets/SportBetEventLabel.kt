/*
 * Maps an event card to a label built from its name, ignoring the integer argument.
 */
package app.bets

import app.ui.card.EventCard

private val SportBetEventLabel: (Int, EventCard) -> String = { _, bet ->
    "SportBetEvent ${bet.name}"
}
