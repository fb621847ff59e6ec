/*
 * Provides a single entry's value; entry is a var, so the matched key can change after
 * construction.
 */
package app.compose.state

import locals.LocalProvider

internal class ProvidedValue(
    var entry: ProvidedEntry<*>
) : LocalProvider() {
    override fun matches(key: LocalValue<*>) = entry.key === key

    override fun provideValue(key: StaticLocalValue<*>): Any? {
        check(entry.key === key)
        return entry.value
    }
}
