package com.belmenix.app.entities.dto

/**
 * A content link on the home page; openExtern asks for the outside browser. Any field may be
 * absent.
 */
data class ContentUrlDto(
    val name: String? = null,
    val url: String? = null,
    val openExtern: Boolean? = null
)
