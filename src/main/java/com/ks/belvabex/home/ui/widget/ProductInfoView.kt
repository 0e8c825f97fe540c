/*
 * Product card whose setters fill price, original price, name, start date, tags, and course and
 * join counts. setCountDown drives the embedded HomeProductCountDown with a CountDownTimer. Only
 * one timer is kept: a new setCountDown cancels the previous timer, and detaching from the window
 * cancels it too. The CountDownFinishListener is read when a timer finishes, so it can be set
 * before or after setCountDown.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ks.kotilin.tagview.TagGroup
import com.ks.belvabex.product.R
import model.UploadItem
import app.util.formatDate

class ProductInfoView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, set, defStyle) {

    /**
     * Kept so a later setCountDown or detach can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var countDownFinishListener: CountDownFinishListener? = null

    private val limitPriceLayout: ConstraintLayout
    private val priceView: TextView
    private val originPriceView: TextView
    private val countDownView: HomeProductCountDown
    private val productNameView: TextView
    private val startDateView: TextView
    private val courseCountView: TextView
    private val tagGroup: TagGroup
    private val joinCountView: TextView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.product_layout_product_info, this)
        limitPriceLayout = findViewById(R.id.ctl_limit_price)
        priceView = findViewById(R.id.tv_price)
        originPriceView = findViewById(R.id.dtv_origin_price)
        countDownView = findViewById(R.id.hpc_count_down)
        productNameView = findViewById(R.id.tv_product_name)
        startDateView = findViewById(R.id.tv_start_date)
        courseCountView = findViewById(R.id.tv_course_count)
        tagGroup = findViewById(R.id.tag_group)
        joinCountView = findViewById(R.id.tv_join_count)
    }

    fun setLimitPriceVisible(isShow: Boolean) {
        limitPriceLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 设置限时价格
     */
    fun setPrice(price: String?) {
        priceView.text = price
    }

    fun setOriginPrice(originPrice: String?) {
        originPriceView.text = originPrice
    }

    /**
     * 设置倒计时
     */
    fun setCountDown(restTime: Long?) {
        // A null time leaves any running timer untouched.
        if (restTime == null) return
        countDownTimer?.cancel()

        // restTime is in milliseconds; the extra 500 ms means the first tick, a little below the
        // start, still divides to the full seconds, e.g. 5000 shows 5 rather than 4.
        countDownTimer = object : CountDownTimer(restTime + 500, 1000) {
            override fun onFinish() {
                countDownFinishListener?.onCountDownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates to whole seconds for the countdown view.
                countDownView.setRestTime(millisUntilFinished / 1000)
            }
        }
        countDownTimer?.start()
    }

    fun setCountDownFinishListener(listener: CountDownFinishListener) {
        this.countDownFinishListener = listener
    }

    interface CountDownFinishListener {
        fun onCountDownFinished()
    }

    fun setProductName(productName: String?) {
        productNameView.text = productName
    }

    /**
     * 开课时间
     */
    fun setStartDate(startTime: Long?) {
        // A null start time clears the text; the date pattern comes from a string resource.
        startDateView.text =
            startTime?.formatDate(resources.getString(R.string.product_product_start_date))
    }

    /**
     * 标签
     */
    fun setTagGroup(tagStr: String?) {
        // Example: "a,b,c,d" keeps a, b and c, since only the first three items are added; ""
        // yields one empty tag, and null yields no tags.
        val list = if (tagStr != null) {
            tagStr.split(",")
        } else {
            null
        }

        val items = arrayListOf<UploadItem>().apply {
            list?.forEach { item ->
                if (size < 3) {
                    add(UploadItem(item))
                }
            }
        }

        tagGroup.tags = items
    }

    /**
     * 课量
     */
    fun setCourseCount(lesson: Int?, joinCount: Int?) {
        // Both the lesson count and joinCount go into this one format string; setJoinCount fills a
        // separate view.
        courseCountView.text =
            resources.getString(R.string.product_product_course_count, lesson, joinCount)
    }

    /**
     * 参加人数
     */
    fun setJoinCount(joinCount: Int?) {
        joinCountView.text = resources.getString(R.string.product_product_join_count, joinCount)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is stopped once detached and is not restarted on reattach; a new setCountDown
        // is needed.
        countDownTimer?.cancel()
    }
}
