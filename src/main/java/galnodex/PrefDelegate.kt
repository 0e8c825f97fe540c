/*
 * Lets a property read and write GalnoDex under a fixed key. getValue and setValue go through
 * readValue and putValue, which pass the default's type to GalnoDex.
 */
package galnodex

import android.annotation.SuppressLint
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate stored in GalnoDex under name; default also fixes which stored type is read.
 */
class PrefDelegate<T : Any>(
    val name: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readValue(name, default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putValue(name, value)
    }

    /**
     * Checks any key given, not only this delegate's name.
     */
    fun contains(key: String): Boolean {
        return GalnoDex.containsKey(key)
    }

    fun readValue(name: String, default: T): T {
        val value = GalnoDex.get(name, default)
        // A null result, from a failed store or an unsupported type, falls back to default.
        return value ?: default
    }

    @SuppressLint("CommitPrefEdits")
    private fun putValue(name: String, value: T) {
        GalnoDex.put(name, value)
    }
}
