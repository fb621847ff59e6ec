/*
 * Holds one country entry as a plain key and value string pair.
 */
package com.belmenix.app.entities.domain

data class Country(val key: String, val value: String)
