package app.compose.state

import androidx.compose.runtime.ParcelableSnapshotMutableState
import locals.LocalProvider

/**
 * Matches its own key by identity; provideValue rejects any other key.
 */
class DynamicProvidedValue(val key: LocalValue<*>) : LocalProvider() {
    /**
     * Holds null until set, so reads before the first write return null.
     */
    val valueState: ParcelableSnapshotMutableState<Any?> = androidx.appcompat.widget.i_2.C(null)

    override fun matches(key: LocalValue<*>) = this.key === key

    override fun provideValue(key: StaticLocalValue<*>): Any? {
        check(this.key === key)
        return valueState.value
    }
}
