/*
 * Wraps one named SharedPreferences file with typed get and put, looking the file up on each
 * access from the context prepare kept or else the application AppContextHolder gives.
 */
package app.solnotia

import android.content.Context
import android.content.SharedPreferences
import app.util7.AppContextHolder

/**
 * A key-value file of the app (kept in the app's shared preferences under [name]); the stores
 * ConfigRegistry, KvStore and the property delegates read and write through it.
 */
class KvFile(private val name: String) {
    private var context: Context? = null

    fun prepare(context: Context? = null) {
        if (context != null) this.context = context.applicationContext
    }

    /**
     * Without prepare, AppContextHolder must already hold the application or the !! throws.
     */
    val prefs: SharedPreferences
        get() = (context ?: AppContextHolder.getApplication()!!).getSharedPreferences(name, Context.MODE_PRIVATE)

    fun containsKey(key: String): Boolean = prefs.contains(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T? {
        val p = prefs
        // A missing key returns defaultValue itself, even when it is null.
        if (!p.contains(key)) return defaultValue
        // The default's type picks the getter; a null default reads the raw stored value.
        return when (defaultValue) {
            is Boolean -> p.getBoolean(key, defaultValue)
            is Int -> p.getInt(key, defaultValue)
            is Long -> p.getLong(key, defaultValue)
            is Float -> p.getFloat(key, defaultValue)
            is String -> p.getString(key, defaultValue)
            else -> p.all[key]
        } as T?
    }

    fun <T> put(key: String, value: T) {
        val e = prefs.edit()
        when (value) {
            // Null removes the key; a Double becomes a Float and any other value its toString,
            // read back as a String.
            null -> e.remove(key)
            is Boolean -> e.putBoolean(key, value)
            is Int -> e.putInt(key, value)
            is Long -> e.putLong(key, value)
            is Float -> e.putFloat(key, value)
            is Double -> e.putFloat(key, value.toFloat())
            is Set<*> -> e.putStringSet(key, value.map { it.toString() }.toSet())
            else -> e.putString(key, value.toString())
        }
        e.apply()
    }

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** Copies every entry of [from] into this file. */
    fun importAll(from: SharedPreferences) {
        // Each entry runs through put with its own edit; keys absent from from are kept.
        from.all.forEach { (k, v) -> put(k, v) }
    }
}
