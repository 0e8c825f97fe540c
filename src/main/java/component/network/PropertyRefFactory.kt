/*
 * Builds a mutable one-receiver Kotlin property reference from a class, property name, JVM
 * signature and flags, passed through the runtime's Reflection factory.
 */
package component.network

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object PropertyRefFactory {
    @JvmStatic
    fun createPropertyRef(c: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(c, name, signature, flags))
    }
}
