package app.solnotia

import kotlin.reflect.KProperty

/**
 * A property kept in KvStore under [key]; reads [defaultValue] until it is first set.
 */
class KvProperty<T>(private val key: String, private val defaultValue: T) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        KvStore.instance.get(key, defaultValue) ?: defaultValue

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        KvStore.instance.put(key, value)
}
