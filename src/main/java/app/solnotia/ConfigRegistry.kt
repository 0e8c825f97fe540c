package app.solnotia

import android.content.Context

/**
 * The app's key-value configuration store; [config] hands it the application at start.
 */
object ConfigRegistry {
    @JvmStatic
    val instance = KvFile("ks_config_registry")

    @JvmStatic
    fun config(context: Context) = instance.prepare(context)

    @JvmStatic
    fun getString(key: String, defaultValue: String?): String? = instance.getString(key, defaultValue)

    @JvmStatic
    fun setString(key: String, value: String?) = instance.putString(key, value)
}
