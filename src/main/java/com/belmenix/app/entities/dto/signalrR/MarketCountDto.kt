package com.belmenix.app.entities.dto.signalrR

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The market count message of a live event. No field of it is read: listeners only learn that
 * the count changed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MarketCountDto
