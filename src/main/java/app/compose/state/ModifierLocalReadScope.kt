package app.compose.state

/**
 * Gives read access to the local values provided above the reader.
 */
interface ModifierLocalReadScope {
    /** Returns the current value for [key]. */
    fun readValue(key: StaticLocalValue<*>): Any?
}
