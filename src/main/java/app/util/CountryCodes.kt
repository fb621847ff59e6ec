/*
 * Builds, on first access, one CountryCode per ISO country the JDK lists, with each code
 * uppercased.
 */
package app.util

import java.util.ArrayList
import java.util.Locale

object CountryCodes {
	val countryCodes: ArrayList<CountryCode> = Locale.getISOCountries().map { iso ->
		Locale("", iso).let { locale -> CountryCode(locale.isO3Country.uppercase(Locale.ROOT), locale) }
	} as ArrayList<CountryCode>
}
