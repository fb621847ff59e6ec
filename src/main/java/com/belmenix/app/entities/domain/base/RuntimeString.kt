/*
 * Holds display text either as a string resource id or as a literal string, so the text can be
 * built without a Context and turned into a String later by unwrap.
 */
package com.belmenix.app.entities.domain.base

import android.content.Context
import androidx.annotation.StringRes

sealed class RuntimeString {

    class ResourceString(@StringRes val resId: Int) : RuntimeString()
    class TextString(val text: String) : RuntimeString()

    companion object {
        fun create(@StringRes resId: Int): RuntimeString = ResourceString(resId)
        fun create(text: String): RuntimeString = TextString(text)
    }

    /**
     * The when needs no else branch, since the sealed class has just these two subclasses.
     */
    fun unwrap(context: Context): String {
        return when (this) {
            is ResourceString -> {
                context.resources.getString(resId)
            }

            is TextString -> {
                text
            }
        }
    }
}
