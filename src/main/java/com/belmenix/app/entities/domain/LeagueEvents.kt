package com.belmenix.app.entities.domain

import app.ui.card.EventCard

/**
 *
 * Model class for incoming events by the [League.id]
 *
 * @property events list of events for the selected league.
 * @property league the selected league.
 *
 * @see [EventCard]
 *
 * */
data class LeagueEvents(
    val league: League,
    val events: List<EventCard>,
)
