package app.data.repository

import android.content.Context
import java.util.Locale

/**
 * Provides Android resources such as strings, the context and the locale.
 */
interface ResourceProvider {
    /**
     * Returns a resolved string, not the resource id.
     */
    fun getString(resId: Int): String
    /**
     * args fill the placeholders of the string resource resId.
     */
    fun format(resId: Int, vararg args: Any): String
    fun getContext(): Context
    fun getLocale(): Locale?
}
