package locals

import app.compose.state.LocalValue
import app.compose.state.StaticLocalValue

/**
 * The set of local values one node provides: [matches] tells whether a key is provided here,
 * [provideValue] returns the value for such a key.
 */
abstract class LocalProvider {
    abstract fun matches(key: LocalValue<*>): Boolean

    abstract fun provideValue(key: StaticLocalValue<*>): Any?
}
