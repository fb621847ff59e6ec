package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.joda.time.DateTime

/**
 * One account transaction. Every field may be absent; state is "W" for a win and "L" for a loss.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TransactionDto(
    val id: Long? = null,
    val detailUrl: String? = null,
    val pointInTime: DateTime? = null,
    val name: String? = null,
    val description: String? = null,
    val amount: Double? = null,
    val cashoutAmount: Double? = null,
    val state: String? = null
)
