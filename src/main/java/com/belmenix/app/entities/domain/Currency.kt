/*
 * Pairs a currency key with a name, both non-null strings.
 */
package com.belmenix.app.entities.domain

data class Currency(
    val key: String,
    val name: String,
)
