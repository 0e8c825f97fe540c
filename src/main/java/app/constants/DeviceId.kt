/*
 * Derives MD5 device ids from the adrdid string and the device model, optionally prefixed by an
 * app id. getDeviceId looks in cachedId first, then in KvStore under DEVICE_ID_KEY, and builds a
 * fresh id only when both are empty, caching whatever it returns in memory.
 */
package app.constants

import app.solnotia.KvStore
import app.util7.AppContextHolder

/**
 * Builds, caches and stores the MD5-based device id.
 */
object DeviceId {

    const val DEVICE_ID_KEY = "deviceid"

    @JvmField
    var cachedId: String? = ""

    @JvmStatic
    fun buildAppDeviceId(appId: String): String {
        // MD5 of "appId|deviceId"
        val deviceInfo = buildDeviceId()
        return Md5Util.md5Hex("$appId|$deviceInfo")
    }

    @JvmStatic
    fun buildDeviceId(): String {
        val models = DeviceInfo.getModel()
        val adrdid = DeviceInfo.getAdrDid(AppContextHolder.getApplication())
        return Md5Util.md5Hex("$adrdid|$models")
    }

    @JvmStatic
    fun getDeviceId(): String {
        val inMem = cachedId
        val fromPrefs = if (!inMem.isNullOrEmpty()) inMem
        else KvStore.instance.getString(DEVICE_ID_KEY, "")
        // A freshly built id is cached in memory only and is not written to KvStore.
        val result = if (fromPrefs.isNullOrEmpty()) buildDeviceId() else fromPrefs
        cachedId = result
        return result
    }

    @JvmStatic
    fun saveDeviceId(id: String?) {
        // A null id clears the memory cache but keeps any stored value.
        cachedId = id
        if (id != null) {
            KvStore.putString(DEVICE_ID_KEY, id)
        }
    }

    @JvmStatic
    fun readStoredDeviceId(): String? =
        KvStore.instance.getString(DEVICE_ID_KEY, "")
}
