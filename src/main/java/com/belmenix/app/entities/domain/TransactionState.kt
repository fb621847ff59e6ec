/*
 * Three possible outcomes of a transaction: win, loss or unknown.
 */
package com.belmenix.app.entities.domain

enum class TransactionState {
    WIN,
    LOSS,
    UNKNOWN,
}
