package app.util

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.io.IOException
import java.util.Locale

object JsonUtils {
	private val mapper = ObjectMapper()
	
	init {
		mapper.run {
			// Maps through fields only; getters and setters are ignored.
			setVisibility(visibilityChecker.withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE).withSetterVisibility(JsonAutoDetect.Visibility.NONE))
			registerModule(bd.a_2())
			registerModule(KotlinModule.Builder().apply {
				withReflectionCacheSize(512)
				configure(KotlinFeature.NullToEmptyCollection, false)
				configure(KotlinFeature.NullToEmptyMap, false)
				configure(KotlinFeature.NullIsSameAsDefault, false)
				configure(KotlinFeature.SingletonSupport, false)
				configure(KotlinFeature.StrictNullChecks, false)
			}.build())
			
			// Unknown JSON properties are skipped instead of failing the read.
			configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
		}
	}
	
	/**
	 * Locale.ENGLISH forces a dot separator, so 2.5 becomes "2.50".
	 */
	fun formatTwoDecimals(odds: Double): String = String.format(Locale.ENGLISH, "%.2f", odds)
	
	fun formatWithPattern(full: Boolean, dateTime: org.joda.time.DateTime?): String {
		return (if (full) cl.a_2.a(4) else cl.a_2.a(3)).let { pattern ->
			dateTime?.i(pattern) ?: ""
		}
	}
	
	private fun gcd(a: Int, b: Int): Int {
		return if (b == 0) a else gcd(b, a % b)
	}
	
	private const val oddsFormatBigDecimal = 1
	private const val oddsFormatFractional = 2
	
	fun formatOdds(odds: Double, mode: Int): String {
		return when (mode) {
			oddsFormatBigDecimal -> {
				val decimalOdds = odds
				// Odds of 1.0 or less yield an empty string.
				if (decimalOdds <= 1.0) ""
				else {
					val count = decimalOdds - 1
					return when {
						// Below 2.0 the value is negative: 1.5 passes (1 / 0.5) * -100 = -200.
						decimalOdds < 2 -> b3.b_2.j((1 / count) * -100).toString()
						// 2.5 passes 1.5 * 100 = 150, prefixed with "+".
						decimalOdds >= 2 -> "+" + b3.b_2.j(count * 100)
						else -> ""
					}
				}
			}
			oddsFormatFractional -> {
				val decimalOdds = odds
				if (decimalOdds <= 1.0)
					"0/1"
				else {
					// Rounds to hundredths, then reduces by the gcd: 2.5 gives 150/100, gcd 50, so
					// "3/2".
					val count = Math.round((decimalOdds - 1) * 100).toInt()
					val smallestNumber = gcd(count, 100)
					"${count / smallestNumber}/${100 / smallestNumber}"
				}
			}
			else -> formatTwoDecimals(odds)
		}
	}
	
	@JvmStatic
	fun <T : Any> fromJson(c: Class<T>, data: String): T? {
		// Null-pointer, I/O and illegal-argument failures are logged and return null.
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
	
	@JvmStatic
	fun toJson(`object`: Any?): String? {
		if (`object` == null) return null
		var ret: String? = null
		// A serialization failure prints a stack trace and returns null.
		try {
			ret = mapper.writer().writeValueAsString(`object`)
		} catch (e: JsonProcessingException) {
			e.printStackTrace()
		}
		return ret
	}
	
}
