/*
 * Matches no key, and provideValue throws IllegalStateException; EMPTY is one shared instance.
 */
package app.compose.state

import locals.LocalProvider

internal class AbsentProvidedValue : LocalProvider() {
    override fun matches(key: LocalValue<*>) = false

    override fun provideValue(key: StaticLocalValue<*>): Any {
        return throw IllegalStateException("")
    }

    companion object {
        val EMPTY = AbsentProvidedValue()
    }
}
