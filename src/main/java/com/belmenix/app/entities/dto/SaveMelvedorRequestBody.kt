package com.belmenix.app.entities.dto

/**
 * Request body that saves a melvedor with its stake and, optionally, a freebet to use.
 */
data class SaveMelvedorRequestBody(
    val amount: Double,
    val freebetId: Int? = null
)
