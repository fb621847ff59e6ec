/*
 * Holds a named URL with a flag for opening it externally.
 */
package com.belmenix.app.entities.domain

data class ContentUrl(val name: String, val url: String, val openExtern: Boolean)
