/*
 * Inflates the home countdown layout and splits a remaining number of seconds into days, hours,
 * minutes and seconds. Days use home_countdown_days and appear only when positive.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ks.belvabex.home.R

class HomeRecCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var tvDay: TextView
    lateinit var tvHour: TextView
    lateinit var tvMinute: TextView
    lateinit var tvSecond: TextView

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.home_layout_count_down, this).run {
            tvDay = findViewById(R.id.tv_day)
            tvHour = findViewById(R.id.tv_hour)
            tvMinute = findViewById(R.id.tv_minute)
            tvSecond = findViewById(R.id.tv_second)
        }
    }

    fun setRestTime(restTime: Long) {
        // Example: 3725 s gives hours 1 and days 0, restSeconds 3725, hour 1, restMinute 125,
        // minute 2 and second 5, shown as "01", "02", "05" with an empty day field.
        val hours = restTime / 3600
        val days = hours / 24
        val restSeconds = restTime - days * 3600 * 24
        val hour = restSeconds / 3600
        val restMinute = restSeconds - hour * 3600 // 不足一小时的秒数
        val minute = restMinute / 60
        val second = restMinute - minute * 60

        // Under one day the day text is cleared, but the view keeps its space.
        if (days > 0) {
            tvDay.text = context.getString(R.string.home_countdown_days, days)
        } else {
            tvDay.text = ""
        }

        tvHour.text = String.format("%02d", hour)
        tvMinute.text = String.format("%02d", minute)
        tvSecond.text = String.format("%02d", second)
    }

}
