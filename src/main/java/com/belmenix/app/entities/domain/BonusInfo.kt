/*
 * Bonus progress record in which Jackson maps the JSON key "Id" onto id.
 */
package com.belmenix.app.entities.domain

import com.fasterxml.jackson.annotation.JsonProperty

data class BonusInfo(@JsonProperty("Id") val id: Int, val finishedPercent: Double, val singleStepPercent: Double)
