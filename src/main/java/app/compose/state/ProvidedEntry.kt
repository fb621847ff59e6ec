package app.compose.state

/**
 * One provided local: the [key] and the [value] given for it.
 */
interface ProvidedEntry<T> {
    val key: StaticLocalValue<T>
    val value: T
}
