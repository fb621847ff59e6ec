package uk

/**
 * A hash map keyed by primitive longs. Buckets are chains of [Entry] held in [a]; [d] counts the
 * entries. A caller may empty the map directly by setting [d] to 0 and filling [a] with nulls.
 */
class c_2<T> {
    /** One key/value pair and the next pair in the same bucket. */
    class Entry<T>(val key: Long, var value: T, var next: Entry<T>?)

    @JvmField
    var a: Array<Entry<T>?> = arrayOfNulls(16)

    @JvmField
    var d: Int = 0

    /** Returns the value stored for [key], or null. */
    fun a(key: Long): T? {
        var entry = a[bucket(key, a.size)]
        while (entry != null) {
            if (entry.key == key) return entry.value
            entry = entry.next
        }
        return null
    }

    /** Stores [value] for [key] and returns the value it replaces, or null. */
    fun b(value: T, key: Long): T? {
        val index = bucket(key, a.size)
        var entry = a[index]
        while (entry != null) {
            if (entry.key == key) {
                val old = entry.value
                entry.value = value
                return old
            }
            entry = entry.next
        }
        a[index] = Entry(key, value, a[index])
        d++
        // Grows once the chains average more than one entry and a third per bucket.
        if (d > a.size * 4 / 3) {
            d(a.size * 2)
        }
        return null
    }

    /** Removes [key] and returns its value, or null when it was not stored. */
    fun c(key: Long): T? {
        val index = bucket(key, a.size)
        var previous: Entry<T>? = null
        var entry = a[index]
        while (entry != null) {
            if (entry.key == key) {
                if (previous == null) a[index] = entry.next else previous.next = entry.next
                d--
                return entry.value
            }
            previous = entry
            entry = entry.next
        }
        return null
    }

    /** Spreads the entries over [capacity] buckets when that is more than there are now. */
    fun d(capacity: Int) {
        if (capacity <= a.size) return
        val table = arrayOfNulls<Entry<T>>(capacity)
        for (head in a) {
            var entry = head
            while (entry != null) {
                val next = entry.next
                val index = bucket(entry.key, capacity)
                entry.next = table[index]
                table[index] = entry
                entry = next
            }
        }
        a = table
    }

    private fun bucket(key: Long, size: Int): Int =
        ((key xor (key ushr 32)).toInt() and Int.MAX_VALUE) % size
}
