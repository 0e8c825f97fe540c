/*
 * Inflates a day/hour/minute/second countdown and fills its four text views from a count of
 * remaining seconds. The day field shows text only when at least one whole day remains.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ks.belvabex.product.R

class HomeProductCountDown @JvmOverloads constructor(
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
        LayoutInflater.from(context).inflate(R.layout.product_layout_product_count_down, this).run {
            tvDay = findViewById(R.id.tv_day)
            tvHour = findViewById(R.id.tv_hour)
            tvMinute = findViewById(R.id.tv_minute)
            tvSecond = findViewById(R.id.tv_second)
        }
    }

    fun setRestTime(restTime: Long) {
        // Example: 90061 s gives hours 25 and days 1, restSeconds 3661, hour 1, restMinute 61,
        // minute 1 and second 1.
        val hours = restTime / 3600
        val days = hours / 24
        val restSeconds = restTime - days * 3600 * 24
        val hour = restSeconds / 3600
        val restMinute = restSeconds - hour * 3600 // 不足一小时的秒数
        val minute = restMinute / 60
        val second = restMinute - minute * 60

        // With zero days the day field is blanked, not hidden.
        if (days > 0) {
            tvDay.text = context.getString(R.string.product_countdown_days, days)
        } else {
            tvDay.text = ""
        }

        // Each field is zero-padded to two digits; for non-negative input hour stays below 24, and
        // minute and second stay below 60.
        tvHour.text = String.format("%02d", hour)
        tvMinute.text = String.format("%02d", minute)
        tvSecond.text = String.format("%02d", second)
    }

}
