/*
 * Pairs an image URL with a HomeAction.OpenTarget that may be null.
 */
package com.belmenix.app.entities.domain

import app.event.HomeAction

data class FooterImageWithTitle(
    val imageUrl: String,
    val linkClicked: HomeAction.OpenTarget?
)
