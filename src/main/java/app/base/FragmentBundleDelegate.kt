/*
 * Delegate for a non-null Fragment property, read from and written to the arguments Bundle under
 * the property's name.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class FragmentBundleDelegate<T> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val arguments = thisRef.arguments
        // Missing arguments, or a key with no value or a null value, end in IllegalStateException
        // naming the property.
        return arguments?.get(property.name) as? T ?: error("Property ${property.name} could not be read")
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Creates and attaches an empty Bundle on the first write.
        val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        arguments.putBundleValue(property.name, value)
    }
}
