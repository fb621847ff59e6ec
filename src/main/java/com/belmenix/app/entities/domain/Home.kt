/*
 * Aggregates the home screen's content, where only banner may be null and startPage keeps its
 * transfer-object type StartPageDto.
 */
package com.belmenix.app.entities.domain

import com.belmenix.app.entities.dto.signalrR.StartPageDto

data class Home(
    val banner: Banner?,
    val bestseller: List<PreMatch>,
    val contentUrls: List<ContentUrl>,
    val startPage: StartPageDto,
    val topLinks: List<TopLink>,
)
