/*
 * Bundles the home page sections into one immutable value.
 */
package com.belmenix.app.entities.dto

import com.belmenix.app.entities.dto.signalrR.StartPageDto

/**
 * Only banner is nullable; the lists and lbfLiveEvents must always be present.
 */
data class HomeDto(
    val banner: BannerDto?,
    val bestseller: List<PreMatchDto>,
    val contentUrls: List<ContentUrlDto>,
    val lbfLiveEvents: StartPageDto,
    val topLinks: List<TopLinkDto>,

    )
