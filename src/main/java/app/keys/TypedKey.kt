/*
 * Key that compares equal by value on type, name and mode together; a null name hashes as 0
 * through Kotlin's nullable hashCode extension.
 */
package app.keys

import app.model.KeyMode
import app.model.KeyType

class TypedKey(
    val type: KeyType,
    val name: String?,
    val mode: KeyMode,
) : ShowMessageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is TypedKey) {
            return type == other.type && name == other.name && mode == other.mode
        }
        return false
    }

    override fun hashCode(): Int {
        return ((type.hashCode() * 31 + name.hashCode()) * 31) + mode.hashCode()
    }
}
