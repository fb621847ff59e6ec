/*
 * Pairs a list of HtmlWrapperDto text segments with one image URL string.
 */
package com.belmenix.app.entities.dto

data class TrustItemDto(val text: List<HtmlWrapperDto>, val imageurl: String)
