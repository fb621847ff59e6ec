/*
 * Holds one banner's display data: type, image and target URLs, size, optional text lines, a
 * countdown flag with optional start, an optional market and the linked event.
 */
package com.belmenix.app.entities.domain

/**
 * Only the texts, eventStart and market may be null; no size or id is checked.
 */
data class BannerElement(val type: Int,
                         val imageUrl: String,
                         val targetUrl: String,
                         val width: Int,
                         val height: Int,
                         val header: String?,
                         val body1: String?,
                         val body2: String?,
                         val showCountdown: Boolean,
                         val eventStart: String?,
                         val market: Market?,
                         val eventId: Int,
                         val isLive: Boolean)
