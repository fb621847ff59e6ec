/*
 * Single-field payload carrying a bet count, compared by value as a data class.
 */
package com.belmenix.app.entities.domain

data class BetCountChangedData(val count: Int)
