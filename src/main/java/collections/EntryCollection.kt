/*
 * Abstract set of map entries whose membership test is delegated to matchesEntry and whose removal
 * goes through removeEntry. Non-entry arguments make contains and remove return false.
 */
package collections

import kotlin.collections.AbstractMutableSet

internal abstract class EntryCollection<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }

    final override fun contains(element: E): Boolean {
        if (element is Map.Entry<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return containsEntry(element as E)
        }
        return false
    }

    /**
     * Default removal falls back to AbstractMutableSet's remove, and subclasses may override it.
     */
    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        if (element is Map.Entry<*, *>) {
            return removeEntry(element)
        }
        return false
    }
}
