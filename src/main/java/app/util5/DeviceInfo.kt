/*
 * Gathers device and app facts as plain values: the app name with non-ASCII text escaped, an IMSI
 * prefix, brand and model, the CPU core count from sysfs, notification state, screen density and a
 * formatted time-zone offset. The getters are independent and need no call order. getAppName and
 * getImsiPrefix fall back to an empty string on exceptions, and getCpuCoreCount falls back to 1.
 */
package app.util5

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.ks.frame.base.BaseApplication
import java.io.File
import java.io.FileFilter
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object DeviceInfo {


    fun escapeUnicode(text: String): String? {
        val sb = StringBuffer()
        val length = text.length
        for (i in 0 until length) {
            val c = text[i]
            if (c.code > 31 && c.code < 127) {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

    fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName, 0
            )
            // If the label resource id is missing or zero, getString throws; the catch logs the
            // error and the method returns an empty string.
            val labelRes = packageInfo.applicationInfo.labelRes
            val appName = context.resources.getString(labelRes)
            return escapeUnicode(appName)
        } catch (e: Exception) {
            Log.e("getAppName", "未获取到应用名称")
        }
        return ""
    }

    @SuppressLint("MissingPermission")
    fun getImsiPrefix(context: Context): String?{
        var name =""
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val imsi = tm.subscriberId
            if (imsi != null) {
                // Returns the first five IMSI digits, or an empty string when the id is null,
                // shorter than five characters, or the read throws (for example, without
                // permission).
                if (imsi.length >= 5) {
                    name = imsi.substring(0, 5)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return name
    }
    fun getBrand(): String? {
        return Build.BRAND
    }
    fun getModel(): String? {
        return Build.MODEL
    }

    fun getCpuCoreCount(): Int {
        // 统计 /sys/devices/system/cpu/ 下 cpuN 目录的数量
        var count = 1
        try {
            val dir = File("/sys/devices/system/cpu/")
            // Counts sysfs entries whose whole name is "cpu" followed by a single digit, such as
            // cpu0 or cpu7. Because count starts at 1, a failed listing still reports one core.
            val files: Array<File> = dir.listFiles(object : FileFilter {
                override fun accept(pathname: File): Boolean {
                    return Pattern.matches("cpu[0-9]", pathname.name)
                }
            })
            count = files.size
        } catch (e: Exception) {}
        return count
    }
    fun getNotificationStatus(): String{
        val isOn: Boolean =
            NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled()
        // Reads the app-wide notification switch through BaseApplication.instance, so that
        // instance must already be set. The result is mapped to "open" or "close".
        return if (isOn) "open" else "close"

    }
    // 屏幕密度
    fun getScreenDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    @Throws(UnsupportedEncodingException::class)
    fun getTimeZoneName(): String?{
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.timeZone = c2.timeZone
        c1[c2[Calendar.YEAR], Calendar.DECEMBER, 31, 13, 0] = 0
        // Formats the default zone's current offset. The '+' is first escaped to %2B so that
        // URLDecoder keeps it rather than turning it into a space.
        return URLDecoder.decode(formatTimeZone(c2.timeZone, true).replace("+", "%2B"), "UTF-8")
    }

    fun formatTimeZone(timeZone: TimeZone, isDst: Boolean): String {
        val date = Date()
        val format = SimpleDateFormat("ZZZZ")
        format.timeZone = timeZone
        val time = format.format(date)
        val bidiFormatter = BidiFormatter.getInstance()
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        return bidiFormatter.unicodeWrap(
            time,
            if (isRtl) TextDirectionHeuristics.RTL else TextDirectionHeuristics.LTR
        )
    }

}
