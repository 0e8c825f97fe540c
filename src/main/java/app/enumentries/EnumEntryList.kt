/*
 * Read-only list over an enum's constant array that finds elements by ordinal in constant time and
 * is serialized as EnumEntriesSerialized.
 */
package app.enumentries

import java.io.Serializable
import kotlin.collections.AbstractList

@SinceKotlin("1.8")
internal class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        // The ordinal indexes the array, getOrNull guards against an out-of-range ordinal, and the
        // identity check rejects a different constant stored at that slot.
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
