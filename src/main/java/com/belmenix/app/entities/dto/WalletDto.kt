/*
 * Describes one wallet; every property is nullable, so readers must handle absent values.
 */
package com.belmenix.app.entities.dto

data class WalletDto(
    val name: String?,
    val id: Int?,
    val amount: Double?,
    val isLocked: Boolean?
)
