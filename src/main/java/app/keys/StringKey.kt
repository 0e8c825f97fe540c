/*
 * A Koin qualifier whose value and printed form are the given name, compared by value.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

data class StringKey(override val value: String) : Qualifier {
    override fun toString(): String = value
}
