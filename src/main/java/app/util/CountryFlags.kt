/*
 * Maps short language or country keys to flag drawables, and keeps a list of the three-letter
 * country codes of every locale the runtime offers. Both cache and isKnownCountry read the same
 * lazy list, which the nested supplier builds on the first read and which is then reused.
 */
package app.util

import gr.belmenix.app.R
import java.util.Locale
import java.util.MissingResourceException

object CountryFlags {
	
	/**
	 * The default lazy mode is synchronized, so the supplier runs at most once even if several
	 * threads read at the same time.
	 */
	private val iso3Countries by lazy(Iso3CountriesSupplier.instance)

	/**
	 * The country codes of the device's locales; the first read computes them.
	 */
	val cache: List<String> get() = iso3Countries
	
	fun flagResourceFor(iso3Country: String?): Int {
		// Matching ignores case through lowercase(). A null or unlisted key gives 0, and "se" and
		// "sv" both map to the same flag.
		return when (iso3Country?.lowercase()) {
			null -> 0
			"at" -> R.drawable.iw_footer_flag_at_colour
			"ch" -> R.drawable.iw_footer_flag_ch_colour
			"cs" -> R.drawable.iw_footer_flag_cs_colour
			"de" -> R.drawable.iw_footer_flag_de_colour
			"el" -> R.drawable.iw_footer_flag_el_colour
			"en" -> R.drawable.iw_footer_flag_en_colour
			"es" -> R.drawable.iw_footer_flag_es_colour
			"fr" -> R.drawable.iw_footer_flag_fr_colour
			"hr" -> R.drawable.iw_footer_flag_hr_colour
			"it" -> R.drawable.iw_footer_flag_it_colour
			"nl" -> R.drawable.iw_footer_flag_nl_colour
			"pt" -> R.drawable.iw_footer_flag_pt_colour
			"se", "sv" -> R.drawable.iw_footer_flag_sv_colour
			"tr" -> R.drawable.iw_footer_flag_tr_colour
			"uk" -> R.drawable.iw_footer_flag_uk_colour
			else -> 0
		}
	}
	
	/**
	 * This is an exact, case-sensitive lookup. The list never holds null, so a null argument gives
	 * false.
	 */
	fun isKnownCountry(iso3Country: String?): Boolean {
		return iso3Countries.contains(iso3Country)
	}
	
	
	private class Iso3CountriesSupplier : Function0<ArrayList<String>> {
		override operator fun invoke(): ArrayList<String> {
			return Locale.getAvailableLocales().map { locale ->
				try {
					// Blank codes, and locales whose lookup throws, become null and are dropped by
					// filterNotNullTo. Duplicates stay, since several locales can share one
					// country.
					locale.isO3Country.ifBlank { null }
				} catch (_: MissingResourceException) {
					null
				}
			}.filterNotNullTo(ArrayList<String>())
		}
		
		companion object {
			@JvmField
			val instance = Iso3CountriesSupplier()
		}
	}
	
}
