/*
 * Holds one name and string value pair; neither may be null.
 */
package com.belmenix.app.entities.domain

data class FirebaseProperty(
        val name: String,
        val value: String,
)
