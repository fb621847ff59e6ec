/*
 * Read-only account profile that holds the balance both as String accountBalance and as Double
 * balance; only accountId may be null.
 */
package com.belmenix.app.entities.domain

data class AccountData(
    val accountBalance: String,
    val accountCulture: String,
    val accountCurrency: String,
    val balance: Double,
    val customerId: Int,
    val firstName: String,
    val lastLogin: String,
    val lastName: String,
    val userName: String,
    val accountId: Int?
)
