package com.belmenix.app.entities.domain

import xk.b_2

/**
 * Only detailUrl and cashoutHint may be null, and amount is held as text.
 */
data class Transaction(
    val id: Long,
    val detailUrl: String?,
    val pointInTime: b_2,
    val name: String,
    val description: String,
    val amount: String,
    val cashoutHint: String?,
    val state: TransactionState,
)
