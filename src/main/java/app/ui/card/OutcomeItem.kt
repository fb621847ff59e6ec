package app.ui.card

import com.belmenix.app.entities.domain.BetSelectData

/**
 * One outcome button of an [EventCard]: the tip and the formatted odd, whether it is locked,
 * [freebetAvailable] when one of the user's freebets can be used on it, [inBetSlip] when it is in the bet
 * slip, and the data that puts it into the bet slip.
 */
data class OutcomeItem(
    val outcome: String,
    val odd: String,
    val locked: Boolean,
    val freebetAvailable: Boolean,
    val inBetSlip: Boolean,
    val dataSet: BetSelectData,
)
