/*
 * Wraps a raw HTML string in an inline value class and converts it to Spanned text on demand.
 */
package com.belmenix.app.entities.domain

import android.os.Build
import android.text.Spanned

import kotlin.jvm.JvmInline

@JvmInline
value class Html(
    val value: String,
) {
    fun toSpanned(): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.text.Html.fromHtml(value, android.text.Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            android.text.Html.fromHtml(value)
        }
}
