/*
 * Reads device facts from Build, Settings and resources, compares the installed version code with
 * a server one, and produces a device identifier called the udid. resolveUdid first returns the
 * value cached in the volatile field. Failing that, it returns the one stored under udidKey
 * through GalnoDex; failing both, it makes a new one. To do so, createUdid picks a marker and a
 * source, generateUdid turns them into a prefixed 32-hex string, and saveUdid both caches and
 * stores it. The prefix matters only when a new udid is made.
 */
package com.tortanix.lib

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import java.util.Locale
import java.util.UUID

import galnodex.GalnoDex

object DeviceIdUtil {
    val archType2: String
        get() = ArchUtil.getArchType()

    val device: String
        get() = Build.DEVICE

    val brandUpper: String
        get() = if (Build.BRAND == null) "" else Build.BRAND.uppercase(Locale.getDefault())

    val deviceInfo: String?
        get() = """
            手机型号：${Build.DEVICE}
            系统版本：${Build.VERSION.RELEASE}
            SDK版本：${Build.VERSION.SDK_INT}
            """.trimIndent()

    val model: String
        get() = Build.MODEL

    val osVersion: String?
        get() = Build.VERSION.RELEASE

    fun isVersionBelow(serverVersionCode: Int): Boolean {
        try {
            // Needs AppContext to hold a context; a null there throws inside the try, and every
            // failure ends in false.
            var localVersionCode = AppContext.get()!!.packageManager.getPackageInfo(AppContext.get()!!.packageName, 0).versionCode
            val localVersion = localVersionCode.toString()
            val serverVersion = serverVersionCode.toString()
            val lengthLocal = localVersion.length
            val lengthServer = serverVersion.length
            // When local has exactly one digit more than server, local is divided by 10 before
            // comparing. For example, local 10203 and server 1021 become 1020 < 1021, so the
            // result is true. Any other length gap is compared as is.
            if (lengthLocal - lengthServer == 1) {
                localVersionCode /= 10
            }
            return localVersionCode < serverVersionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        var androidID: String? = Settings.Secure.getString(AppContext.get()!!.contentResolver, Settings.Secure.ANDROID_ID)
        if ("9774d56d682e549c" == androidID || androidID == null) { // 该固定值视为无效
            androidID = ""
        }
        // Never null: a missing value also becomes "", which createUdid treats as having no
        // Android ID.
        return androidID
    }

    fun getUdid(): String? {
        return resolveUdid("", true)
    }

    fun getUdidWithPrefix(prefix: String): String? {
        return resolveUdid(prefix, true)
    }

    @Volatile
    private var udid: String? = null
    const val udidKey = "KEY_UDID"

    fun resolveUdid(withCache: Boolean): String? {
        return resolveUdid("", withCache)
    }

    /**
     * 生成唯一标识号
     */
    fun resolveUdid(prefix: String, withCache: Boolean): String? {
        if (withCache) {
            if (udid == null) {
                // Double-checked locking on the class object. Because udid is volatile, a value
                // set by one thread is seen by the others in the outer check.
                synchronized(DeviceIdUtil::class.java) {
                    if (udid == null) {
                        val key = GalnoDex.get(udidKey, "")
                        // With nothing stored, the new udid comes from createUdid, which sets udid
                        // and stores it, so later calls take the cached path.
                        if(key.isNullOrEmpty())  return createUdid(prefix)
                        udid = key
                        return udid
                    }
                }
            }
            return udid
        } else {
            // Without the cache a fresh udid is made on each call and overwrites both the cache
            // and the stored value. With an Android ID it comes out the same each time; without
            // one it is random.
            return createUdid(prefix)
        }
    }

    private fun createUdid(prefix: String): String? {
        try {
            val androidID = getAndroidId()
            if (!TextUtils.isEmpty(androidID)) {
                // Marker "2" means the udid is derived from the Android ID; prefix "" gives "2"
                // followed by 32 hex chars.
                return saveUdid(StringBuilder().append(prefix).append("2").toString(), androidID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // fall back to a random uuid
        return saveUdid(StringBuilder().append(prefix).append("9").toString(), "")
    }

    fun isSmartBarDevice(): Boolean {
        try {
            // Only checks whether Build declares a method with that name; the method is never
            // invoked.
            Build::class.java.getMethod("hasSmartBar")
        } catch (e: Exception) {
            return false
        }

        return true
    }

    private val huaweiModels = arrayOf("hwH60", "hwPE", "hwH30", "hwHol", "hwG750", "hw7D", "hwChe2")
    val isHuaweiDevice: Boolean
        get() {
            for (model in huaweiModels) {
                // Exact, case-sensitive match of Build.DEVICE against the list.
                if (model == device) {
                    return true
                }
            }
            return false
        }

    val isXiaomiDevice: Boolean
        get() = Build.MANUFACTURER.startsWith("Xiaomi", true)

    val isOppoDevice: Boolean
        get() = Build.MANUFACTURER.startsWith("OPPO", true)

    fun isTablet(): Boolean {
        val layout: Int = AppContext.get()!!.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // True for the large and xlarge screen size classes.
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    private fun generateUdid(prefix: String, androidID: String?): String {
        val uuid: UUID
        return if (androidID == "") {
            // if androidID is empty, generate a random uuid
            uuid = UUID.randomUUID()
            prefix + uuid.toString().replace("-", "")
        } else {
            // generate uuid based on android id
            uuid = UUID.nameUUIDFromBytes(androidID!!.toByteArray())
            prefix + uuid.toString().replace("-", "")
        }
    }

    private fun saveUdid(prefix: String, androidID: String?): String? {
        udid = generateUdid(prefix, androidID)
        GalnoDex.put(udidKey, udid)
        return udid
    }
}
