/*
 * Provides one key's value from mutable Compose state that starts as null; matching and reads
 * compare the key by identity.
 */
package app.compose.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import locals.LocalProvider

class DynamicProvidedValue(val key: LocalValue<*>) : LocalProvider() {
    val valueState: MutableState<Any?> = mutableStateOf(null)

    override fun matches(key: LocalValue<*>) = this.key === key

    override fun provideValue(key: StaticLocalValue<*>): Any? {
        check(this.key === key)
        return valueState.value
    }
}
