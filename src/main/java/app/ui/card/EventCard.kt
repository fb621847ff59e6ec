package app.ui.card

/**
 * One event row of a list: the two team names on two lines, its sport and league, the formatted
 * start time and the outcomes of its main market.
 */
data class EventCard(
    val id: Int,
    val name: String,
    val sportId: Int,
    val league: String,
    val startTime: String,
    val outcomeItems: List<OutcomeItem>,
)
