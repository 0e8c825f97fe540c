/*
 * Gathers device identifiers from Android settings, telephony, system properties, files and
 * package info, and caches them in the object's own fields and in SharedPreferences. getAdrDid
 * checks ANDROID_ID and, when that value is unusable, substitutes a UUID that generateUuid creates
 * once and that is kept in the device_uuid preferences. getDeviceIdentity tries several sources in
 * priority order and caches the first non-empty one in cachedDeviceInfo. IMEI-style values are
 * stored in the uidspfile preferences, which getImei checks before asking the telephony service
 * and getDeviceIdentity checks in its third step.
 */
package app.constants

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import app.solnotia.KvProperty
import app.util7.AppContextHolder

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.Locale
import java.util.Random
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

/**
 * Collects and caches device identifiers (android id, stored UUID, IMEI, MITT ids, MCCs).
 */
object DeviceInfo {

    /* --------------------------------------------------------------------
     * SharedPreferences keys & delegated properties
     * ------------------------------------------------------------------ */
    @JvmField
    val supportMittPref = KvProperty("is_support_mitt", false)
    /**
     * Holds the same key text that is given to supportMittPref, so keep the two identical if
     * either is renamed.
     */
    const val IS_SUPPORT_MITT_KEY = "is_support_mitt"

    /** Stored flag: whether MITT identifiers are supported */
    var isSupportMitt: Boolean by supportMittPref

    /* OAID / AAID */
    @JvmField
    val oaidPref = KvProperty("mitt_oaid", "")
    const val MITT_OAID_KEY = "mitt_oaid"

    @JvmField
    val aaidPref = KvProperty("mitt_aaid", "")
    const val MITT_AAID_KEY = "mitt_aaid"

    /* MAC address */
    @JvmField
    val macPref = KvProperty("mac", "")

    /* --------------------------------------------------------------------
     * Caches & locks
     * ------------------------------------------------------------------ */
    @JvmField var cachedAdrDid = ""
    /**
     * Raw ANDROID_ID as last read by getAndroidId; unlike cachedAdrDid, it never holds the
     * fallback UUID.
     */
    @JvmField var cachedAndroidId = ""
    @JvmField var cachedValue = ""

    /**
     * Guards the fallback in getAdrDid so that the read-generate-save sequence in getOrCreateUuid
     * runs for one thread at a time, and callers that arrive together end up with the same stored
     * UUID.
     */
    @JvmField
    val lock = ReentrantLock()

    /* --------------------------------------------------------------------
     * Public API
     * ------------------------------------------------------------------ */

    /**
     * Generate or obtain a stable device identifier.
     */
    @JvmStatic
    fun getAdrDid(context: Context?): String {
        // A settings read happens only when the cache is empty. After a fallback the cache holds
        // the UUID, which is then checked here as if it were an android id.
        val androidId: String = if (TextUtils.isEmpty(cachedAdrDid)) {
            getAndroidId(context).also { cachedAdrDid = it }
        } else {
            cachedAdrDid
        }

        // An unusable android id falls back to the stored (or newly created) UUID
        return if (TextUtils.isEmpty(androidId) || androidId.length < 12 ||
            androidId.contains("know", ignoreCase = true) ||
            "9774d56d682e549c".equals(androidId, ignoreCase = true) ||
            !androidId.matches("^[a-z0-9A-Z-]+\$".toRegex())
        ) {
            // A UUID string is 36 characters of hex digits and hyphens, so it passes every check
            // above. Once it is cached below, later calls return adrdid:<uuid> without taking this
            // lock.
            lock.lock()
            // Falls back to the application context when no context is passed, because
            // getOrCreateUuid needs a non-null Context for its preferences.
            val ctx = context ?: AppContextHolder.getApplication()!!
            val uuid = getOrCreateUuid(ctx) ?: ""
            lock.unlock()
            cachedAdrDid = uuid
            "adrdid:$uuid"
        } else {
            "adrdid:$androidId"
        }
    }

    /* ====================================================================
     * UUID generation & SharedPreferences storage
     * ================================================================== */

    fun generateUuid(context: Context?): String {
        val contentResolver = context?.contentResolver
                ?: AppContextHolder.getApplication()!!.contentResolver
        var androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // Applies the same validity rules as getAdrDid. An unusable id is replaced by random hex,
        // so the rejected value is never hashed.
        if (TextUtils.isEmpty(androidId) || androidId.length < 12 ||
            androidId.contains("know", ignoreCase = true) ||
            "9774d56d682e549c".equals(androidId, ignoreCase = true) ||
            !androidId.matches("^[a-z0-9A-Z-]+\$".toRegex())
        ) {
            val random = Random()
            // Three random ints in hex, each 1 to 8 characters, give a replacement of 3 to 24
            // characters. It is not stored, so only the saved UUID keeps the result stable.
            androidId = Integer.toHexString(random.nextInt()) +
                    Integer.toHexString(random.nextInt()) +
                    Integer.toHexString(random.nextInt())
        }

        // Each half is a 32-bit String hashCode widened to Long with sign extension. For example,
        // a hash of -1 gives ffffffff-ffff-ffff as the first half, and a hash of 1 gives
        // 00000000-0000-0001.
        return UUID(androidId.hashCode().toLong(), getBuildFingerprint().hashCode().toLong()).toString()
    }

    fun saveUuid(context: Context, uuid: String) {
        context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE)
            .edit()
            .putString("uuid", uuid)
            .apply()
    }

    fun getUuidFromPrefs(context: Context): String? =
        context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE).getString("uuid", null)

    fun getOrCreateUuid(context: Context): String? {
        var uuid = getUuidFromPrefs(context)
        // A missing or empty entry is regenerated. Once saved, the same UUID is returned on every
        // later call, including after restarts.
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid(context)
            saveUuid(context, uuid)
        }
        return uuid
    }

    /* ====================================================================
     * Device identifier helpers (IMEI, MAC, serial)
     * ================================================================== */

    fun hasPermission(context: Context, permission: String): Boolean =
        context.packageManager.checkPermission(permission, context.packageName) ==
                PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    fun getImei(context: Context?): String? {
        // A null context yields an empty string rather than null.
        if (context == null) return ""

        // A non-empty value stored under uid260v is returned first. An empty stored value causes
        // the telephony service to be queried again.
        getStoredUid(context)?.takeIf { it.isNotEmpty() }?.let { return it }

        val source = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var result = ""
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                // Android O and later use the IMEI getter; older releases use the deprecated
                // deviceId.
                result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    source.imei
                } else {
                    @Suppress("DEPRECATION")
                    source.deviceId
                }
                try {
                    // Stored with a synchronous commit. If saving fails, the failure is logged and
                    // the value is still returned.
                    saveUid260v(context, result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            // If any exception is thrown, it is logged and the method returns the empty default.
            e.printStackTrace()
        }
        return result
    }

    fun getStoredUid(context: Context?): String? {
        val sp = context?.getSharedPreferences("uidspfile", Context.MODE_PRIVATE)
        return sp?.getString("uid260v", null)
    }

    fun saveUid260v(context: Context?, uid: String?): Boolean {
        val sp = context?.getSharedPreferences("uidspfile", Context.MODE_PRIVATE) ?: return false
        // A null uid is stored as an empty string. The method returns commit's success flag, or
        // false when there is no context.
        val safeUid = uid ?: ""
        return sp.edit().putString("uid260v", safeUid).commit()
    }

    fun getBuildFingerprint(): String {
        // Produces BRAND/PRODUCT/DEVICE/ID/ followed by FINGERPRINT and INCREMENTAL run together;
        // generateUuid hashes this string for the UUID's second half.
        return StringBuffer()
            .append(Build.BRAND).append("/")
            .append(Build.PRODUCT).append("/")
            .append(Build.DEVICE).append("/")
            .append(Build.ID).append("/")
            .append(Build.FINGERPRINT)
            .append(Build.VERSION.INCREMENTAL).toString()
    }

    fun getBrandUpper(): String? = Build.BRAND.uppercase(Locale.getDefault())

    fun getModel(): String? = Build.MODEL

    fun getSerialNumber(): String? {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val get = clazz.getMethod("get", String::class.java, String::class.java)
            // Calls the hidden SystemProperties.get(key, default) by reflection. An unset property
            // gives "unknown", and any reflection failure gives null.
            get.invoke(clazz, "ro.serialno", "unknown") as String
        } catch (e: Exception) {
            null
        }
    }

    fun getSerialDeviceId(): String = "adrdsnmac:${getSerialNumber()}"

    fun getWifiMacStub(context: Context?): String = ""

    fun readMacAddress(): String? {
        val techQueries = arrayOf(
            "/sys/class/net/wlan0/address",
            "/sys/class/net/eth0/address",
            "/sys/devices/virtual/net/wlan0/address"
        )
        // Paths are tried in order, and the first path that yields a first line wins. A missing
        // file throws from readFirstLine and is skipped; a null result means no path produced a
        // line.
        for (path in techQueries) {
            try {
                readFirstLine(path)?.let { return it }
            } catch (ignored: Exception) { }
        }
        return null
    }

    /* ====================================================================
     * Formatted identifier helpers
     * ================================================================== */

    fun getAdrDmac(context: Context?): String {
        context ?: return ""
        val mac = getWifiMacStub(context)
        return if (TextUtils.isEmpty(mac)) "" else "adrdmac:$mac"
    }

    fun getAaidFormatted(): String {
        // Both formatted MITT getters return empty unless the stored isSupportMitt flag is set,
        // whatever aaid or oaid holds.
        if (!isSupportMitt) return ""
        val value = aaid
        return if (!TextUtils.isEmpty(value)) "adrksaaid:$aaid" else ""
    }

    fun getOaidFormatted(): String {
        if (!isSupportMitt) return ""
        val value = oaid
        return if (!TextUtils.isEmpty(value)) "adrksoaid:$oaid" else ""
    }

    fun getAppVersionCode(): Int {
        val ctx: Context? = AppContextHolder.getApplication()
        return if (ctx != null) {
            try {
                // A lookup failure or a missing application context falls back to 10 here, and to
                // 1.0 in getAppVersionName.
                ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
                10
            }
        } else 10
    }

    fun getAppVersionName(): String? {
        val ctx: Context? = AppContextHolder.getApplication()
        return if (ctx != null) {
            try {
                ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
                "1.0"
            }
        } else "1.0"
    }

    fun getSdkVersionString(): String? = Build.VERSION.SDK_INT.toString()

    fun getSdkInt(): Int = Build.VERSION.SDK_INT

    @SuppressLint("MissingPermission")
    fun getSimMccs(context: Context?): String? {
        context ?: return ""
        // Without READ_PHONE_STATE the result is an empty string, not an error.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }

        val systemService = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sb = StringBuilder()
        // From Android 5.1 the MCCs come from active SIM subscriptions; earlier releases read them
        // from visible cell info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val sman: SubscriptionManager? = SubscriptionManager.from(context)
            if (sman == null) return ""
            val subInfoList = sman.activeSubscriptionInfoList
            if (subInfoList.isNullOrEmpty()) return ""
            subInfoList.forEach { sub ->
                sub.carrierName
                sub.displayName
                val mcc = sub.mcc
                sub.mnc
                sub.number
                // Each entry appends its MCC and a comma, duplicates included, so two SIMs give
                // something like 123,456, before the trailing comma is trimmed.
                sb.append(mcc).append(",")
            }
        } else {
            val cellInfos: List<CellInfo?>? = systemService.allCellInfo
            if (cellInfos.isNullOrEmpty()) return ""
            cellInfos.forEach { cinfo ->
                when (cinfo) {
                    is CellInfoGsm -> {
                        val gsm = cinfo.cellIdentity
                        sb.append(gsm.mcc).append(",")
                    }
                    is CellInfoWcdma -> {
                        val wcdma = cinfo.cellIdentity
                        sb.append(wcdma.mcc).append(",")
                    }
                    is CellInfoLte -> {
                        val lte = cinfo.cellIdentity
                        sb.append(lte.mcc).append(",")
                    }
                    is CellInfoCdma -> {
                        // CDMA cells contribute no MCC.
                        cinfo.cellIdentity
                    }
                }
            }
        }
        var result = sb.toString()
        // Drops the single trailing comma, so 123,456, becomes 123,456; an empty builder stays
        // empty.
        if (!TextUtils.isEmpty(result) && result.endsWith(",")) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    @SuppressLint("MissingPermission")
    fun getDeviceIdentity(context: Context?): String? {
        // An empty cache means nothing has been resolved yet, so an empty final result is
        // recomputed on the next call.
        if (!TextUtils.isEmpty(cachedDeviceInfo)) {
            return cachedDeviceInfo
        }

        val ctx: Context? = context ?: AppContextHolder.getApplication()
        ctx ?: return ""

        // 1. Try stable adrdid
        getAdrDid(ctx).takeIf { !it.isNullOrEmpty() }?.let {
            // Later calls to getDeviceIdentity share this cached value, while getAdrDid's own
            // caches still apply underneath it.
            cachedDeviceInfo = it
            return it
        }

        // 2. MITT identifiers ≥ Android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This step runs only when getAdrDid returned empty, and the AAID form is preferred
            // over the OAID form.
            getAaidFormatted().takeIf { it.isNotEmpty() }?.let {
                cachedDeviceInfo = it
                return it
            }
            getOaidFormatted().takeIf { it.isNotEmpty() }?.let {
                return it
            }
        }

        // 3. Cached helper UID
        getStoredUid(ctx).takeIf { !it.isNullOrEmpty() }?.let {
            cachedDeviceInfo = it
            return it
        }

        // 4. Legacy device id from the telephony service
        var uid = ""
        val source = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            if (hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) {
                // A null deviceId becomes empty. Whatever is read, empty included, is written to
                // uid260v, so step 3 returns it on later calls when it is non-empty.
                uid = source.deviceId ?: ""
                try {
                    saveUid260v(ctx, uid)
                } catch (e: Exception) {
                    // ignore
                }
            }
        } catch (e: Exception) {
            // Any exception leaves uid empty, so step 5 builds a fallback identifier.
            uid = ""
        }

        // 5. Build readable identifier
        if (TextUtils.isEmpty(uid)) {
            val mac = getWifiMacStub(ctx)
            uid = if (TextUtils.isEmpty(mac)) {
                val androidId = Settings.Secure.getString(
                    ctx.contentResolver,
                    Settings.Secure.ANDROID_ID
                )!!
                // ANDROID_ID is preferred; only an empty value falls through to the serial number
                // form.
                if (TextUtils.isEmpty(androidId)) {
                    "adrdsnmac:${getSerialNumber()}"
                } else {
                    "adrdid:$androidId"
                }
            } else {
                "adrdmac:$mac"
            }
        }

        cachedDeviceInfo = uid
        return uid
    }

    fun getAndroidId(context: Context?): String {
        // The raw settings value is read once and reused; an empty value is read again on every
        // call.
        if (TextUtils.isEmpty(cachedAndroidId)) {
            val contentResolver = context?.contentResolver
                    ?: AppContextHolder.getApplication()!!.contentResolver
            cachedAndroidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        }
        return cachedAndroidId
    }

    @Throws(FileNotFoundException::class)
    fun readFirstLine(path: String): String? {
        var line: String? = null
        var bufferedReader: BufferedReader? = null
        // The reader is created outside the try, so a missing file throws FileNotFoundException to
        // the caller, which readMacAddress catches. Read errors instead make the method return
        // null.
        val fileReader = FileReader(path)
        try {
            bufferedReader = BufferedReader(fileReader, 1024)
            line = bufferedReader.readLine()
        } catch (ignored: IOException) {
        } finally {
            try {
                // Both readers are closed and any close errors are ignored, so the line that was
                // read, or null, is always returned.
                fileReader.close()
            } catch (ignored: IOException) { }
            try {
                bufferedReader?.close()
            } catch (ignored: IOException) { }
        }
        return line
    }

    /* Cached identity and stored MITT / MAC values */
    @JvmField
    var cachedDeviceInfo: String = ""
    /**
     * mMac, oaid and aaid read and write through their KvProperty delegates; the formatted MITT
     * getters read the last two.
     */
    var mMac: String by macPref
    var oaid: String by oaidPref
    var aaid: String by aaidPref
}
