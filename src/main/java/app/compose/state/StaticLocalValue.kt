/*
 * Concrete local key that passes its default factory to LocalValue.
 */
package app.compose.state

class StaticLocalValue<T>(defaultFactory: () -> T) : LocalValue<T>(defaultFactory)
