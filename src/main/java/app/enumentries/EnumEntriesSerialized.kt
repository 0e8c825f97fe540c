/*
 * Serialized form of an enum entry list, keeping only the enum class.
 */
package app.enumentries

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * Deserialization rebuilds the list from the class's constants.
     */
    private fun readResolve(): Any = enumEntriesOf(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
