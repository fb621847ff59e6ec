// CreationExtras keeps its constructor and entry map internal to the lifecycle library; this
// copy of the library class needs both, as the library's own MutableCreationExtras does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    private val map = mutableMapOf<Key<*>, Any?>()

    /**
     * Entries are copied once here, so later changes to initialExtras are not seen.
     */
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? = map[key] as T?
}
