/*
 * Pairs an image address with a link address, and either may be null.
 */
package com.belmenix.app.entities.dto

data class FooterImageDto(
	val imageurl: String?,
	val linkurl: String?
)
