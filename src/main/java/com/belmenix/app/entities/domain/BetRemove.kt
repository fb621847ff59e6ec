/*
 * Single-field payload holding an offer id, compared by value as a data class.
 */
package com.belmenix.app.entities.domain

data class BetRemove(val offerId: Int)
