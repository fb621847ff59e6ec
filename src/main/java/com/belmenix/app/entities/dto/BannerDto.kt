/*
 * Banner elements together with a delay that is given in seconds.
 */
package com.belmenix.app.entities.dto

data class BannerDto(
    val delaySeconds: Int,
    val elements: List<BannerElementDto>,
)
