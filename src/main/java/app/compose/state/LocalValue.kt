/*
 * Sealed base of local keys, each holding a factory for its default.
 */
package app.compose.state

sealed class LocalValue<T>(val defaultFactory: () -> T)
