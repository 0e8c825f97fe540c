/*
 * Converts between date strings, Date objects and epoch timestamps, and builds short display
 * strings such as "今天 15:41", "01-03" or "5分钟前". Fixed SimpleDateFormat instances are shared by
 * the parse and display helpers. The mutable pattern fields drive formatDate, formatDateTime,
 * convertChineseDate and the current-date getters. Most parse helpers catch ParseException and
 * fall back to a default (the current time, zero or null) instead of throwing. Display helpers
 * compare a time with today's local midnight to choose between a time-of-day form and a month-day
 * form.
 */
package app.util3

import android.text.TextUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val timeOnlyFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val minuteSecondFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
    private val monthDayChineseFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    /**
     * Public, so callers can pass it to formatMillis or parseWithFormat.
     */
    val monthDayFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    val dotDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

    // 常用日期格式模式
    var datePattern = "yyyy-MM-dd"
    /**
     * Each helper that reads these patterns builds a new formatter from them on every call, so
     * reassigning one changes all later output of formatDate, formatDateTime, getCurrentDate and
     * getCurrentDateTime.
     */
    var dateTimePattern = "yyyy-MM-dd HH:mm:ss"
    /**
     * Used only by convertChineseDate as its input pattern, e.g. "2016年1月7日".
     */
    var chineseDatePattern = "yyyy年M月d日"

    @JvmStatic
    fun main(args: Array<String>) {
        // Prints "今天 15:41" only when run on that same day; on any later day it prints "01-07
        // 15:41".
        System.out.println("time:" + formatSmartTime("2016-01-07 15:41:00", true, "今天"));
        System.out.println("time:" + formatSmartTime("2016-01-03 11:41:00"));
        System.out.println("time:" + formatSmartTime("2016-01-01 15:43:00"));
    }

    /**
     * 将日期字符串转换为Date对象
     * @param datestr 日期字符串
     * @param dateformat 日期格式模式
     * @return Date对象
     */
    fun parseDate(datestr: String, dateformat: String): Date {
        // Defaults to the current time, so an unparsable string silently yields "now" rather than
        // an exception.
        var date = Date()
        val format: DateFormat = SimpleDateFormat(dateformat)
        try {
            date = format.parse(datestr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * 将中文日期字符串转换为指定格式的日期字符串
     * @param datestr 日期字符串
     * @param dateformat 目标日期格式模式
     * @return 格式化后的日期字符串
     */
    fun convertChineseDate(datestr: String, dateformat: String): String {
        // If the Chinese-form string fails to parse, the current date is formatted instead.
        var date = Date()
        val format: DateFormat = SimpleDateFormat(chineseDatePattern)
        try {
            date = format.parse(datestr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formatDateWithPattern(date, dateformat)
    }

    /**
     * 将日期字符串转换为长整型时间（秒）
     * @param date 日期字符串
     * @return 长整型时间
     */
    fun parseDateTimeToSeconds(date: String): Long {
        var mills: Long = 0
        if (!TextUtils.isEmpty(date)) {
            try {
                // Milliseconds are truncated to whole seconds; empty or unparsable input leaves
                // the result at 0.
                mills = dateTimeFormat.parse(date).time / 1000
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return mills
    }

    fun parseSeconds(date: String): Long {
        var mills = 0
        if (!TextUtils.isEmpty(date)) {
            try {
                val calendar = Calendar.getInstance()
                calendar.time = minuteSecondFormat.parse(date)
                // Minutes and seconds are returned as total seconds: "02:30" gives 150.
                mills = calendar[Calendar.MINUTE] * 60 + calendar[Calendar.SECOND]
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        return mills.toLong()
    }

    /**
     * 秒级时间戳转日期字符串
     */
    fun formatTimestamp(timestamp: String?, dateFormat: String?): String {
        // Blank input and the literal text "null" both give an empty string.
        if (timestamp == null || null == timestamp || TextUtils.isEmpty(timestamp) || "null" == timestamp) {
            return ""
        }
        var dateFormat = dateFormat
        if (dateFormat == null || null == dateFormat || TextUtils.isEmpty(dateFormat)) {
            dateFormat = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(dateFormat)
        // Appending "000" turns seconds into milliseconds, e.g. "1452152460" becomes
        // 1452152460000; non-numeric text throws NumberFormatException from toLong.
        val time = (timestamp + "000").toLong()
        return sdf.format(Date(time))
    }

    /**
     * 将毫秒时间戳转换为字符串
     * @param millis 毫秒时间戳
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    fun formatMillis(millis: Long, format: SimpleDateFormat): String {
        var resTime = ""
        try {
            resTime = format.format(Date(millis))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resTime
    }

    /**
     * 将日期格式化为日期/时间
     */
    fun formatDateTime(date: Date): String? {
        val format: DateFormat = SimpleDateFormat(dateTimePattern)
        return format.format(date)
    }

    /**
     * 将日期格式化为日期
     */
    fun formatDate(date: Date): String? {
        val format: DateFormat = SimpleDateFormat(datePattern)
        return format.format(date)
    }

    /**
     * 将日期格式化为指定格式的字符串
     * @param date 日期对象
     * @param dateformat 日期格式模式
     * @return 格式化后的日期字符串
     */
    fun formatDateWithPattern(date: Date, dateformat: String): String {
        val format: DateFormat = SimpleDateFormat(dateformat)
        return format.format(date)
    }

    /**
     * 将日期字符串转换为简短显示格式：今天的显示为前缀加时分，其余显示月日（可带时分）
     */
    @JvmOverloads
    fun formatSmartTime(date: String?, hasSecond: Boolean = false, showToday: String = ""): String {
        var result = ""
        // Anything shorter than the 19 characters of "yyyy-MM-dd HH:mm:ss" gives an empty string.
        if (null == date || "" == date || date!!.length < 19) {
            return result
        }
        val time = date
        var aCal: Date? = null
        try {
            aCal = dateTimeFormat.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val rightNow = Calendar.getInstance()
        // now becomes today's local midnight; any time after it, including a future time, counts
        // as today.
        val now = Calendar.getInstance()
        now[Calendar.YEAR] = rightNow[Calendar.YEAR]
        now[Calendar.MONTH] = rightNow[Calendar.MONTH]
        now[Calendar.DAY_OF_MONTH] = rightNow[Calendar.DAY_OF_MONTH]
        now[Calendar.HOUR_OF_DAY] = 0
        now[Calendar.MINUTE] = 0
        now[Calendar.SECOND] = 0
        val yesterday = Calendar.getInstance()
        yesterday[Calendar.YEAR] = rightNow[Calendar.YEAR]
        yesterday[Calendar.MONTH] = rightNow[Calendar.MONTH]
        yesterday[Calendar.DAY_OF_MONTH] = rightNow[Calendar.DAY_OF_MONTH] - 1
        yesterday[Calendar.HOUR_OF_DAY] = 0
        yesterday[Calendar.MINUTE] = 0
        yesterday[Calendar.SECOND] = 0
        aCal?.let { rightNow.time = it }
        if (rightNow.after(now)) {
            // Output is the prefix, a space, then HH:mm from the time part: "2016-01-07 15:41:00"
            // with "今天" gives "今天 15:41".
            result = "$showToday " + time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0, 5)
        } else {
            val indexYestoday = time.indexOf("-")
            // Drops the year up to the first dash: "2016-01-03 11:41:00" gives "01-03 11:41:00",
            // cut to "01-03", or to "01-03 11:41" when hasSecond is true.
            val temp = time.substring(indexYestoday + 1, time.length)
            result = if (hasSecond) temp.substring(0, 11) else temp.substring(0, 5)
        }

        return result
    }

    /**
     * Takes a millisecond timestamp string and returns "MM月dd日" for times before today's midnight,
     * otherwise "HH:mm"; non-numeric input is caught and gives an empty string.
     */
    fun formatMessageTime(time: String): String {
        if (TextUtils.isEmpty(time)) {
            return ""
        }
        var result = ""
        try {
            val now = Calendar.getInstance() // 获得当前的时间
            val nowday = Calendar.getInstance()
            nowday[Calendar.HOUR_OF_DAY] = 0 // 时
            nowday[Calendar.MINUTE] = 0 // 分
            nowday[Calendar.SECOND] = 0


            now.time = Date(time.toLong())
            result = if (now.before(nowday)) formatMillis(
                time.toLong(),
                monthDayChineseFormat
            ) else formatMillis(time.toLong(), timeOnlyFormat)
        } catch (ex: Exception) {
            return ""
        }
        return result
    }

    /**
     * 获取当前日期字符串
     */
    fun getCurrentDate(): String? {
        return SimpleDateFormat(datePattern).format(Date())
    }

    /**
     * 获取当前日期时间字符串
     */
    fun getCurrentDateTime(): String? {
        return SimpleDateFormat(dateTimePattern).format(Date())
    }

    /**
     * 获取指定格式的当前日期字符串
     */
    fun getCurrentDateWithPattern(Dateformat: String): String? {
        return SimpleDateFormat(Dateformat).format(Date())
    }

    val nowDateTime: String
        get() {
            // Formats the current time as "yyyy-MM-dd HH:mm:ss".
            return formatMillis(System.currentTimeMillis(), dateTimeFormat)
        }

    fun getDayOfMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.DAY_OF_MONTH]
    }

    fun getMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar.MONTH is zero-based, so January gives 1.
        return cal[Calendar.MONTH] + 1
    }

    /**
     * 将数字表示时间距离格式
     */
    fun formatTimeAgo(timeStr: String): String {
        // timeStr is in seconds; the result is a relative Chinese phrase, or a plain date once
        // more than seven days have passed.
        val time = StringBuffer()
        val t = timeStr.toLong()
        val now = System.currentTimeMillis()
        val diff = now - t * 1000
        // Minutes, hours and days are rounded up from float division; the seconds value is already
        // a whole number from Long division, so ceil leaves it unchanged.
        val s = Math.ceil((diff / 1000).toDouble()).toLong()
        val m = Math.ceil((diff / 60f / 1000f).toDouble()).toLong()
        val h = Math.ceil((diff / 60f / 60f / 1000f).toDouble()).toLong()
        val d = Math.ceil((diff / 24f / 60f / 60f / 1000f).toDouble()).toLong()
        // Returns before the "前" suffix is added, so old times show only "yyyy-MM-dd".
        if (d > 7) {
            return time.append(formatTimestamp(timeStr, "yyyy-MM-dd")).toString()
        } else if (d > 1 && d <= 7) {
            time.append(d.toString() + "天")
        } else if (h - 1 > 0) {
            // h reaches 24 only when the gap is above 23 hours and at most 24, where d is still 1.
            if (h >= 24) {
                time.append("1天")
            } else {
                time.append(h.toString() + "小时")
            }
        } else if (m - 1 > 0) {
            if (m == 60L) {
                time.append("1小时")
            } else {
                time.append(m.toString() + "分钟")
            }
        } else if (s - 1 > 0) {
            if (s == 60L) {
                time.append("1分钟")
            } else {
                time.append(s.toString() + "秒")
            }
        } else {
            // Also reached for gaps of one second or less and for future times, where every unit
            // is zero or negative.
            time.append("刚刚")
        }
        if ("刚刚" != time.toString()) {
            time.append("前")
        }
        return time.toString()
    }

    /**
     * 获取星期几 (周日为0, 周一为1, ...)
     * @param date 日期对象
     * @return 星期值(0-6)
     */
    fun getDayOfWeek(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar numbers Sunday as 1, so subtracting one maps Sunday to 0 and Saturday to 6.
        return cal[Calendar.DAY_OF_WEEK] - 1
    }

    /**
     * 获取年份
     * @param date 日期对象
     * @return 年份
     */
    fun getYear(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.YEAR]
    }

    /**
     * 将毫秒时间戳转换为字符串
     * @param millis 毫秒时间戳
     * @param dateFormat 日期格式模式
     * @return 格式化后的日期字符串
     */
    fun formatMillisWithPattern(millis: Long?, dateFormat: String): String {
        val format: DateFormat = SimpleDateFormat(dateFormat)
        // A null millis throws NullPointerException from the !! operator.
        return format.format(Date(millis!!))
    }

    /**
     * 解析字符串为日期
     * @param str 日期字符串
     * @param format 日期格式
     * @return 解析后的Date对象
     */
    fun parseWithFormat(str: String, format: SimpleDateFormat): Date? {
        var date: Date?
        try {
            date = format.parse(str)
        } catch (e: ParseException) {
            // Only the message is printed, and null is returned for the caller to check.
            System.out.println(e.message)
            date = null
        }
        return date
    }
}
