/*
 * Carries one banner's image, link, size, optional texts and countdown, plus an optional linked
 * market and event.
 */
package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerElementDto(
    val type: Int,
    val imageUrl: String,
    val targetUrl: String,
    val width: Int,
    val height: Int,
    val header: String? = null,
    val body1: String? = null,
    val body2: String? = null,
    val showCountdown: Boolean? = false,
    val eventStart: String? = null,
    val market: MarketDto? = null,
    val eventId: Int = 0,
    val isLive: Boolean = false,
)
