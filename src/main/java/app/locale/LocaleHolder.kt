package app.locale

import java.util.Locale

/**
 * The locale of the language chosen for the app, applied to the app's resources.
 */
object LocaleHolder {
    var locale: Locale = Locale.getDefault()
}
