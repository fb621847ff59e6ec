/*
 * Banner elements with a delay in seconds; isInitialLoading defaults to true.
 */
package com.belmenix.app.entities.domain

data class Banner(
    val delaySeconds: Int,
    val elements: List<BannerElement>,
    val isInitialLoading: Boolean = true
)
