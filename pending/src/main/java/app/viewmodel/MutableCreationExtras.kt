package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {
    private val map = mutableMapOf<Key<*>, Any?>()

    /**
     * Entries are copied once here, so later changes to initialExtras are not seen.
     */
    init {
        map.putAll(initialExtras.asMap())
    }

    override fun <T> get(key: Key<T>): T? = map[key] as T?
}
