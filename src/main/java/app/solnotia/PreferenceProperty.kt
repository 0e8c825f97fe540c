package app.solnotia

import kotlin.reflect.KProperty

/**
 * A property kept in ConfigRegistry under [key]; reads [defaultValue] until it is first set.
 */
class PreferenceProperty<T>(private val key: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        ConfigRegistry.instance.get(key, defaultValue) ?: defaultValue

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        ConfigRegistry.instance.put(key, value)
}
