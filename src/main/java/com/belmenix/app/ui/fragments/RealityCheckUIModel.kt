package com.belmenix.app.ui.fragments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the reality-check dialog shows: the HTML-escaped [message] and the amounts won and lost,
 * already formatted.
 */
@Parcelize
data class RealityCheckUIModel(
    val message: String,
    val wonAmount: String,
    val lostAmount: String,
) : Parcelable
