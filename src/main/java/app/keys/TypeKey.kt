/*
 * A Koin qualifier naming a class. Equality and hash use only the computed type name, so two
 * TypeKeys whose classes give the same name are equal.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

import app.reflect.typeName
import kotlin.reflect.KClass

class TypeKey(val type: KClass<*>) : Qualifier {
    override val value: String = typeName(type)

    /**
     * Prints as q:'name', unlike StringKey, which prints its bare value.
     */
    override fun toString(): String = "q:'$value'"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as TypeKey
        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
