/*
 * Owns one shared Jackson ObjectMapper, set up once when the object is first touched, plus helpers
 * that turn objects into JSON and back, format odds and dates, and compare dotted version strings.
 * The mapper reads and writes fields directly instead of going through getters and setters. The
 * JSON helpers log or print failures and return null instead of throwing. Odds formatting picks
 * its layout from an integer mode.
 */
package app.util

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import datetime.DateFormatter
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt

object JsonUtils {
	val mapper = ObjectMapper()
	
	init {
		mapper.run {
			// Fields of any visibility are written and filled, while getters and setters are
			// ignored, so JSON names follow the field names.
			setVisibility(visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE).withSetterVisibility(JsonAutoDetect.Visibility.NONE))
			registerModule(JodaModule())
			// With every listed Kotlin feature turned off, JSON nulls stay null for collections,
			// maps and defaulted constructor parameters instead of being replaced.
			registerModule(KotlinModule.Builder().apply {
				withReflectionCacheSize(512)
				configure(KotlinFeature.NullToEmptyCollection, false)
				configure(KotlinFeature.NullToEmptyMap, false)
				configure(KotlinFeature.NullIsSameAsDefault, false)
				configure(KotlinFeature.SingletonSupport, false)
				configure(KotlinFeature.StrictNullChecks, false)
			}.build())
			
			// Unknown JSON properties are skipped instead of failing the whole read.
			configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
		}
	}
	
	/**
	 * Locale.ENGLISH keeps the decimal point a '.', so 1.5 gives "1.50" on any device.
	 */
	fun formatTwoDecimals(odds: Double): String = String.format(Locale.ENGLISH, "%.2f", odds)
	
	/**
	 * A null dateTime gives an empty string. The full flag only chooses which style number is
	 * passed to DateFormatter.
	 */
	fun formatWithPattern(full: Boolean, dateTime: org.joda.time.DateTime?): String {
		return (if (full) DateFormatter.forStyle(4) else DateFormatter.forStyle(3)).let { pattern ->
			dateTime?.toString(pattern) ?: ""
		}
	}
	
	/**
	 * This is Euclid's algorithm. For example, gcd(150, 100) calls gcd(100, 50), then gcd(50, 0),
	 * which returns 50.
	 */
	private fun gcd(a: Int, b: Int): Int {
		return if (b == 0) a else gcd(b, a % b)
	}
	
	private const val oddsFormatBigDecimal = 1
	private const val oddsFormatFractional = 2
	
	/**
	 * In mode 1, 1.5 gives count 0.5 and -100/0.5 = "-200", 2.5 gives "+150", and odds of 1.0 or
	 * below give "". Mode 2 gives a reduced fraction. Any other mode gives two decimals.
	 */
	fun formatOdds(odds: Double, mode: Int): String {
		return when (mode) {
			oddsFormatBigDecimal -> {
				val decimalOdds = odds
				if (decimalOdds <= 1.0) ""
				else {
					val count = decimalOdds - 1
					return when {
						decimalOdds < 2 -> ((1 / count) * -100).roundToInt().toString()
						decimalOdds >= 2 -> "+" + (count * 100).roundToInt()
						else -> ""
					}
				}
			}
			oddsFormatFractional -> {
				val decimalOdds = odds
				if (decimalOdds <= 1.0)
					"0/1"
				else {
					// Profit per unit is rounded to hundredths, so the denominator is at most 100.
					// For example, 2.5 gives 150/100, which reduces by gcd 50 to "3/2". 1.004
					// rounds to 0, and gcd(0, 100) is 100, giving "0/1".
					val count = Math.round((decimalOdds - 1) * 100).toInt()
					val smallestNumber = gcd(count, 100)
					"${count / smallestNumber}/${100 / smallestNumber}"
				}
			}
			else -> formatTwoDecimals(odds)
		}
	}
	
	@JvmStatic
	fun <T : Any> fromJson(c: Class<T>, data: String?): T? {
		// NullPointerException, IOException and IllegalArgumentException are logged with the input
		// and turned into null. Any other exception propagates.
		return try {
			mapper.readValue(data, c)
		} catch (e: NullPointerException) {
			app.logging.AppLog.error(e, "Failed deserializing from $data")
			null
		} catch (e: IOException) {
			app.logging.AppLog.error(e, "Failed deserializing from $data")
			null
		} catch (e: IllegalArgumentException) {
			app.logging.AppLog.error(e, "Failed deserializing from $data")
			null
		}
	}
	
	/**
	 * Reads data as T, with the same failures logged and turned into null as above.
	 */
	inline fun <reified T : Any> fromJson(data: String?): T? = fromJson(T::class.java, data)

	/**
	 * Compares two versions such as "2.10.1" part by part as numbers: 1 when the first is newer,
	 * -1 when it is older, 0 when equal. Missing or non-numeric parts count as 0.
	 */
	fun compareVersions(first: String, second: String): Int {
		val firstParts = first.split(".").map { it.trim().toIntOrNull() ?: 0 }
		val secondParts = second.split(".").map { it.trim().toIntOrNull() ?: 0 }
		// The loop runs to the longer length and pads the shorter one with 0. So "1.2" equals
		// "1.2.0", and "2.10" beats "2.9" because 10 > 9.
		for (i in 0 until maxOf(firstParts.size, secondParts.size)) {
			val result = (firstParts.getOrNull(i) ?: 0).compareTo(secondParts.getOrNull(i) ?: 0)
			if (result != 0) return result.coerceIn(-1, 1)
		}
		return 0
	}

	@JvmStatic
	fun toJson(`object`: Any?): String? {
		// Null gives null without calling Jackson. A JsonProcessingException prints its stack
		// trace and also leaves the result null.
		if (`object` == null) return null
		var ret: String? = null
		try {
			ret = mapper.writer().writeValueAsString(`object`)
		} catch (e: JsonProcessingException) {
			e.printStackTrace()
		}
		return ret
	}
	
}
