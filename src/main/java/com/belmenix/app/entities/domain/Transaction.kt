/*
 * One transaction: id, time, name, description, amount kept as text, optional detail URL and
 * cashout hint, and outcome state.
 */
package com.belmenix.app.entities.domain

import org.joda.time.DateTime

data class Transaction(
    val id: Long,
    val detailUrl: String?,
    val pointInTime: DateTime,
    val name: String,
    val description: String,
    val amount: String,
    val cashoutHint: String?,
    val state: TransactionState,
)
