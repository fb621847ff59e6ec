/*
 * Answers string and locale lookups through the application context, and format passes its
 * arguments on to the string resource.
 */
package app.models

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import app.data.repository.ResourceProvider
import java.util.Locale

class AndroidStringProvider(application: Application) : ResourceProvider {
    private val context: Context = application

    override fun getContext(): Context = context

    override fun getString(id: Int): String = context.getString(id)

    override fun format(id: Int, vararg args: Any): String =
        context.getString(id, *args)

    override fun getLocale(): Locale? {
        // Reads the system-wide configuration rather than the app context's, so the first device
        // locale is returned. An empty locale list gives null.
        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        return if (locales.isEmpty) {
            null
        } else {
            locales[0]
        }
    }
}
