package prefs

import app.util5.KvUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's key-value store under [key]; reads give [defaultValue] until a
 * value is stored.
 */
class PropVar<T : Any>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = KvUtils.readValue(key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        KvUtils.save(key, value)
    }
}
