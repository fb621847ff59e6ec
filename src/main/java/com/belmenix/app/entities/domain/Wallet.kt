/*
 * Describes one wallet by name, numeric id, amount and lock state.
 */
package com.belmenix.app.entities.domain

data class Wallet(
    val name: String,
    val id: Int,
    val amount: Double,
    val isLocked: Boolean
)
