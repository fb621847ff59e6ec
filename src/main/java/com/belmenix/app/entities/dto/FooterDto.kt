/*
 * Holds footer content as nullable lists of images, partners, certificates, disclaimer HTML and
 * trust items, plus a title string.
 */
package com.belmenix.app.entities.dto

data class FooterDto(
	val labels: List<FooterImageDto>?,
	val partners: List<PartnerDTO>?,
	val certificates: List<FooterImageDto>?,
	val disclaimer: List<HtmlWrapperDto>?,
	val truststitle: String?,
	val trusts: List<TrustItemDto>?
)
