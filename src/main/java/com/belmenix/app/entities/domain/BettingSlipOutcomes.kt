/*
 * Immutable holder for a list of integer outcome values on a betting slip.
 */
package com.belmenix.app.entities.domain

data class BettingSlipOutcomes(val outcomes: List<Int>)
