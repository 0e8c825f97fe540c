/*
 * Nullable counterpart of FragmentBundleDelegate: reads give null instead of failing, and writing
 * null removes the key.
 */
package app.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentNullableBundleDelegate<T>: ReadWriteProperty<Fragment, T?> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val arguments = thisRef.arguments
        // Gives null when there are no arguments or the key is absent.
        return arguments?.get(property.name) as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
        val key =property.name
        // Null is never stored; the key is removed instead, so a later read returns null either
        // way.
        value?.let {
            arguments.putBundleValue(key, it)
        } ?: apply {
            arguments.remove(key)
        }
    }
}
