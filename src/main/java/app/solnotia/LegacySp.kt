package app.solnotia

import android.content.SharedPreferences

/**
 * The shared preferences that the app kept its values in before ConfigRegistry; KvUtils reads them
 * until they are moved over.
 */
object LegacySp {
    private val file = KvFile("ks_sp")

    val prefs: SharedPreferences get() = file.prefs

    fun <T> getValue(key: String, defaultValue: T): T = file.get(key, defaultValue) ?: defaultValue
}
