package app.util

/**
 * Reads this JSON text as T through JsonUtils; text that does not parse gives null.
 */
inline fun <reified T : Any> String.fromJson(): T? = JsonUtils.fromJson(T::class.java, this)
