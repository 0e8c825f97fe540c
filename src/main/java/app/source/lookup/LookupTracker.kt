/*
 * Defines a sink for name lookups that records the file, position, scope and name of each lookup.
 * DoNothing reports itself disabled and discards every record.
 */
package app.source.lookup

import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

interface LookupTracker {
    /**
     * Is used to check if we should do LookupTracker#recordLookup.
     */
    fun isEnabled(): Boolean

    fun recordLookup(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String)

    object DoNothing : LookupTracker {
        override fun isEnabled(): Boolean = false

        override fun recordLookup(filePath: String, position: Position, scopeFqName: String,
            scopeKind: ScopeKind, name: String) {
        }
    }
}
