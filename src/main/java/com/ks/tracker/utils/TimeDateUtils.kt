/*
 * Date helper giving timestamps for local midnight of past days.
 */
package com.ks.tracker.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

internal object TimeDateUtils {

    /**
     *    获取 distanceDay 天前当日零点的时间戳  distanceDay 历史天数
     * */
    fun getOldDate(distanceDay: Int) :Long?{
        val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date: Date = Date()
        var parse: Date? = null
        val cal: Calendar = Calendar.getInstance()
        cal.time = date

        // Calendar rolls over out-of-range days, e.g. on the 2nd with distanceDay 3 it lands in
        // the previous month.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - distanceDay)
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day.
            parse = sdf.parse(sdf.format(cal.time)) //截去时分秒，只保留日期
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return parse!!.time
    }
}
