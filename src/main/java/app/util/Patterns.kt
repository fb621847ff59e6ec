package app.util

import java.util.regex.Pattern

object Patterns {
	/**
	 * Simple e-mail address pattern: letters, digits, '.', '_' or '-', then `@`,
	 * a domain of lowercase letters and dashes, one or more dots and a lowercase ending.
	 */
	@JvmField
	val EMAIL_ADDRESS: Pattern = Pattern.compile("[a-zA-Z0-9._-]+@[a-z-]+\\.+[a-z]+")
	
	/**
	 * Matches runs of characters outside the permitted set, such as spaces.
	 */
	val invalidCharsPattern = Regex("""[^0-9a-zA-Z${'$'}%._@!+\-&]+""")
	
	val digitsPattern = Regex("""[0-9]+""")
	
	/**
	 * Same set as invalidCharsPattern permits, but without digits.
	 */
	val allowedCharsPattern = Regex("""[a-zA-Z${'$'}%._@!+\-&]+""")
	
}
