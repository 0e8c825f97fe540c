package app.solnotia

/**
 * The key-value store of device settings (the device id and the like).
 */
object KvStore {
    @JvmStatic
    val instance = KvFile("ks_kv_store")

    @JvmStatic
    fun putString(key: String, value: String?) = instance.putString(key, value)
}
