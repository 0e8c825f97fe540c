/*
 * Binds recommended-course rows: a limit tag chosen by course type, the cover image, the title, up
 * to three label tags and a per-row countdown to the activity end time. Each bind first cancels
 * any timer the recycled row still holds. It finds that timer through the item view's tag, the
 * position map and the RecCourseViewHolder field. It then starts a fresh
 * HomeRecCourseCountDownTimer, which writes the remaining seconds into the row and, on finishing,
 * hides the countdown and the tag. countDownTimers keeps the timers by adapter position, so
 * cancelAllTimers can stop every one still registered.
 */
package com.ks.belvabex.home.ui.adapter

import android.os.CountDownTimer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.kotilin.tagview.TagGroup
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R
import com.ks.belvabex.home.model.bean.HomeRecCourse
import com.ks.belvabex.home.ui.widget.HomeRecCountDown
import model.UploadItem

/**
 * 推荐课程适配器
 */
class HomeRecCourseAdapter : BaseQuickAdapter<HomeRecCourse, BaseViewHolder>(R.layout.home_item_home_rec_course) {

    /**
     * 用于管理BaseViewHolder与倒计时
     */
    private val countDownTimers = mutableMapOf<Int, CountDownTimer>()

    override fun convert(helper: BaseViewHolder, item: HomeRecCourse) {
        val priceTag = context.getString(R.string.home_limit_tag_price)
        val freeTag = context.getString(R.string.home_limit_tag_free)
        // The tag shows for every type except TYPE_COMMONE, but the when below sets text only for
        // the two limit types, so any other non-common type keeps whatever text the recycled view
        // already had.
        helper.setVisible(R.id.tv_limit_tag, item.type != HomeRecCourse.TYPE_COMMONE)
            .apply {
                when (item.type) {
                    HomeRecCourse.TYPE_LIMIT_FREE -> setText(R.id.tv_limit_tag, freeTag)
                    HomeRecCourse.TYPE_LIMIT_PRICE -> setText(R.id.tv_limit_tag, priceTag)
                }
            }
            .run {
                helper.getView<SimpleDraweeView>(R.id.sdv_course_img).setImageUriWebp(item.homePageImageUrl)
                helper.setText(R.id.tv_title, item.productName)
                // labels is split on commas and cut to three, so "a,b,c,d" gives tags a, b and c;
                // a null labels gives null, which orEmpty turns into an empty tag list.
                val nodes = item.labels?.splitToSequence(",")
                    ?.map { UploadItem(it) }
                    ?.take(3)
                    ?.toList()

                helper.getView<TagGroup>(R.id.tag_group).setTags(nodes.orEmpty())
                helper.setGone(R.id.ll_count_down, item.type == HomeRecCourse.TYPE_COMMONE)

                // Milliseconds left until activityEndTime; when there is no end time this is null,
                // and then no timer starts and the countdown view is left as it was.
                val restTime = item.activityEndTime?.let {
                    it - System.currentTimeMillis()
                }
                //需要计算时间,设置流程
                (helper.itemView.getTag(R.id.hcd_count_down) as? CountDownTimer)?.let { old ->
                    old.cancel()
                    // Removing by value drops the old timer from the map even when it was stored
                    // under a different position than the one this row has now.
                    countDownTimers.values.remove(old)
                }
                // Clearing the tag and the map entry before a new timer starts keeps a recycled
                // row from being driven by two timers at once.
                helper.itemView.setTag(R.id.hcd_count_down, null)
                countDownTimers[helper.adapterPosition]?.cancel()
                countDownTimers.remove(helper.adapterPosition)
                // Only holders created as RecCourseViewHolder carry their own timer field; for a
                // plain BaseViewHolder this step does nothing.
                val countDownTimer = (helper as? RecCourseViewHolder)?.countDownTimer ?: null
                if (countDownTimer != null) {
                    val timer = (helper as RecCourseViewHolder).countDownTimer
                    timer?.cancel()
                }
                if (restTime != null) {
                    if (restTime > 0) {
                        // The new timer is registered on the holder, in the map and as the view
                        // tag, so whichever lookup runs on the next bind of this row can cancel
                        // it.
                        val newTimer = HomeRecCourseCountDownTimer(
                            restTime,
                            helper
                        )
                        (helper as? RecCourseViewHolder)?.countDownTimer = newTimer
                        (helper as? RecCourseViewHolder)?.countDownTimer?.start()
                        countDownTimers[helper.adapterPosition] = newTimer
                        helper.itemView.setTag(R.id.hcd_count_down, newTimer)
                    } else {
                        // An end time already passed shows zero without a timer, and the countdown
                        // container stays visible because only onFinish hides it.
                        helper.getView<HomeRecCountDown>(R.id.hcd_count_down).setRestTime(0)
                    }
                }
            }
    }

    /**
     * 取消所有的倒计时
     */
    fun cancelAllTimers() {
        // Only timers still in the map are cancelled; the view tags and holder fields keep their
        // references after clear.
        for (timerObject in countDownTimers) {
            timerObject.value.cancel()
        }
        countDownTimers.clear()
    }

    /**
     * 倒计时类
     */
    internal class HomeRecCourseCountDownTimer(
        millisInFuture: Long,
        private val viewHolder: BaseViewHolder
    ) : CountDownTimer(millisInFuture, 1000) {

        /**
         * p is the milliseconds remaining, and the division by 1000 truncates, so 65,400 ms shows
         * as 65 seconds.
         */
        override fun onTick(p: Long) {
            viewHolder.getView<HomeRecCountDown>(R.id.hcd_count_down)
                .setRestTime(p / 1e3.toLong())
        }

        /**
         * When time runs out the row shows zero and then hides both the countdown container and
         * the limit tag.
         */
        override fun onFinish() {
            viewHolder.getView<HomeRecCountDown>(R.id.hcd_count_down).setRestTime(0)
            viewHolder.setGone(R.id.ll_count_down, true)
                .setGone(R.id.tv_limit_tag, true)
        }
    }
}
