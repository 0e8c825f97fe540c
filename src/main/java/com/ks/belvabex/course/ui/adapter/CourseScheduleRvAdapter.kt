/*
 * Binds a course timetable list that mixes week header rows with course rows, and sends taps on
 * course rows to the course detail page. The constructor registers four view types. Three of them
 * share one course layout and differ only in which binder convert picks to fill it, while week
 * headers have their own layout. Each course binder ends with updateItemBackground and then
 * setItemPadding, which set the row's background and its top and bottom padding from the item's
 * isLastInList and isFirstInList flags. The click handler throttles taps through a shared
 * timestamp and sends a tracking event for each accepted course tap. It then either shows a toast
 * for status 1 or opens the detail page with stageId and the course's sort number.
 */
package com.ks.belvabex.course.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import app.util.lastFastClickTime
import app.util.showLongToast
import app.util5.TrackPoint
import app.adapter.setOnItemClick
import app.util5.withSnakeCourseId
import app.util5.withSnakePeriodId
import app.util5.withSnakeStageId
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.ktx.setImageURI
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseScheduleShowItem
import com.ks.belvabex.course.model.bean.SingleCourseInfoVO
import org.json.JSONObject

/**
 * sourceName, stageId and periodId are fixed for the adapter's lifetime. All three go into every
 * click tracking event, and stageId is also passed to the detail page.
 */
class CourseScheduleRvAdapter(sourceName: String, stageId: String, periodId: String) :
    BaseMultiItemQuickAdapter<CourseScheduleShowItem, BaseViewHolder>() {
    var lastClickTime: Long = 0
    private val source = sourceName
    val stageId = stageId
    val periodId = periodId

    init {
        // Three course types map to the same layout, so a recycled row can move from one type to
        // another. Because of this, each course binder sets the visibility of both the state label
        // and the lock icon itself.
        addItemType(CourseScheduleShowItem.WEEK_TITLE, R.layout.course_item_course_schedule_weektitle)
        addItemType(CourseScheduleShowItem.ITEM_UNCOMPLETE, R.layout.course_item_course_schedule_course)
        addItemType(CourseScheduleShowItem.ITEM_COMPLETED, R.layout.course_item_course_schedule_course)
        addItemType(CourseScheduleShowItem.ITEM_UNLOCKED, R.layout.course_item_course_schedule_course)

        setOnItemClick(fast = true) { _, view, position ->
            if (isFastClick()) {
                // A tap inside the one-second window of isFastClick is dropped with no tracking
                // and no navigation.
                return@setOnItemClick
            }

            // Week header rows ignore taps, so only course rows are tracked and opened.
            if (getItemViewType(position) != CourseScheduleShowItem.WEEK_TITLE) {
                val item = getItem(position)
                val courseStatus = item?.singleCourseInfo?.status

                // The event is sent before the lock check, so taps on locked courses are still
                // tracked. course_status is the raw status passed through toString, so a null
                // status becomes the text "null".
                TrackPoint.track(
                    "yw_timetable", "content_click", source,
                    JSONObject()
                        .withSnakeStageId(stageId)
                        .withSnakePeriodId(periodId)
                        .withSnakeCourseId(item.singleCourseInfo?.courseId).put("course_status", courseStatus.toString())
                )
                // Status 1: the course is still locked
                if (courseStatus == 1) {
                    // A locked course shows a hint toast and returns here, so the detail page is
                    // never opened for it.
                    showLongToast(view.context, view.context.getString(R.string.course_to_see_other_course))
                    return@setOnItemClick
                }
                val singleCourseInfoVO = getItem(position).singleCourseInfo
                // A missing course id or sort falls back to 0, and the id is converted with toLong
                // before it goes to the router.
                val longCourseId = singleCourseInfoVO?.courseId?.toLong() ?: 0L
                val sort = singleCourseInfoVO?.sort ?: 0
                KsRouterHelper.courseDetailPage(courseId = longCourseId, stageId = stageId, courseNo = sort)
            }
        }
    }

    /**
     * Picks the binder from the holder's view type rather than from the item, with one branch per
     * registered type.
     */
    override fun convert(helper: BaseViewHolder, item: CourseScheduleShowItem) {
        val type = helper.itemViewType
        when (type) {
            CourseScheduleShowItem.ITEM_COMPLETED -> {
                bindCompletedItem(helper, item)
            }

            CourseScheduleShowItem.ITEM_UNCOMPLETE -> {
                bindUncompleteItem(helper, item)
            }

            CourseScheduleShowItem.ITEM_UNLOCKED -> {
                bindUnlockedItem(helper, item)
            }

            CourseScheduleShowItem.WEEK_TITLE -> {
                bindWeekTitle(helper, item)
            }

        }
    }

    /**
     * Reads and writes the top-level lastFastClickTime imported from app.util, not a field of this
     * adapter. The timestamp only moves when a click is accepted. With the last accepted click at
     * 0 ms, a tap at 600 ms is rejected, and a tap at 1000 ms passes because 1000 is not below
     * 1000.
     */
    private fun isFastClick(): Boolean {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastFastClickTime
        if (elapsedTime < 1000) {
            return true
        }
        lastFastClickTime = currentClickTime
        return false
    }

    /**
     * A null info object counts as status 0 and gets the fallback label. Statuses 1, 2 and 3 each
     * get their own label.
     */
    private fun getStatusText(singleCourseInfoVO: SingleCourseInfoVO?): String {
        val status = singleCourseInfoVO?.status ?: 0
        return when (status) {
            1 -> "未解锁" // 已锁定
            2 -> "未完成" // 未完成
            3 -> "已完成" // 已完成
            else -> "unknow" // 未知状态
        }
    }

    /**
     * Shows the status label in grey on a light rounded background and hides the lock icon. The
     * episode label is built from sort.
     */
    private fun bindCompletedItem(helper: BaseViewHolder, item: CourseScheduleShowItem?) {
        item?.apply {
            helper.setBackgroundResource(
                R.id.tvCourseScheduleCourseStateContent,
                com.ks.component.ui.R.drawable.ui_round_f9f9f9_all_r24
            )
            helper.setImageURI(R.id.sdvItemCourseScheduleIcon, singleCourseInfo?.courseCover ?: "")
            helper.setText(R.id.tvCourseScheduleCourseName, singleCourseInfo?.courseName ?: "")
            helper.setText(R.id.tvCourseScheduleCourseNo, "第${singleCourseInfo?.sort}集")
            helper.setTextColor(
                R.id.tvCourseScheduleCourseStateContent,
                context.resources.getColor(com.ks.component.ui.R.color.ui_color_c0c0c0))
            helper.setText(R.id.tvCourseScheduleCourseStateContent, getStatusText(singleCourseInfo))
            helper.setVisible(R.id.tvCourseScheduleCourseStateContent, true)
            helper.setVisible(R.id.ivCourseStateLock, false)
            // updateItemBackground keeps the current top padding and setItemPadding keeps the
            // current bottom padding, so each call changes only its own side.
            updateItemBackground(this, helper)
            setItemPadding(this, helper)
        }
    }

    /**
     * A row flagged isFirstInList gets ksl_dp_5 as top padding and every other row gets ksl_dp_17.
     * The bottom padding stays as updateItemBackground set it.
     */
    private fun setItemPadding(item: CourseScheduleShowItem, helper: BaseViewHolder) {
        val paddingTop = if (item.isFirstInList) {
            helper.itemView.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_5).toInt()
        } else {
            helper.itemView.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_17).toInt()
        }

        helper.itemView.setPadding(0, paddingTop, 0, helper.itemView.paddingBottom)
    }

    /**
     * The row flagged isLastInList gets a bottom-rounded white drawable and ksl_dp_34 bottom
     * padding, and every other row gets plain white with ksl_dp_17. setBackgroundResource(0) first
     * removes any drawable left on a recycled view, so the rounded drawable does not carry over.
     */
    private fun updateItemBackground(item: CourseScheduleShowItem, helper: BaseViewHolder) {
        if (item.isLastInList) {
            helper.itemView.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_bottom_r14)
            helper.itemView.setPadding(
                0,
                helper.itemView.paddingTop,
                0,
                helper.itemView.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_34).toInt()
            )
        } else {
            helper.itemView.setBackgroundResource(0)
            helper.itemView.setBackgroundColor(Color.WHITE)
            helper.itemView.setPadding(
                0,
                helper.itemView.paddingTop,
                0,
                helper.itemView.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_17).toInt()
            )
        }
    }

    /**
     * Shows the status label on a tinted rounded background and hides the lock icon.
     */
    private fun bindUncompleteItem(helper: BaseViewHolder, item: CourseScheduleShowItem?) {
        item?.apply {
            helper.setBackgroundResource(
                R.id.tvCourseScheduleCourseStateContent,
                com.ks.component.ui.R.drawable.ui_round_button_1ffe7401)
            helper.setVisible(R.id.tvCourseScheduleCourseStateContent, true)
            helper.setVisible(R.id.ivCourseStateLock, false)
            helper.setImageURI(R.id.sdvItemCourseScheduleIcon, singleCourseInfo?.courseCover ?: "")
            helper.setText(R.id.tvCourseScheduleCourseName, singleCourseInfo?.courseName ?: "")
            helper.setText(R.id.tvCourseScheduleCourseNo, "第${singleCourseInfo?.sort}集")
            helper.setText(R.id.tvCourseScheduleCourseStateContent, getStatusText(singleCourseInfo))
            updateItemBackground(this, helper)
            setItemPadding(this, helper)
        }
    }

    /**
     * Hides the status label and shows the lock icon in its place, so no status text is set for
     * this type.
     */
    private fun bindUnlockedItem(helper: BaseViewHolder, item: CourseScheduleShowItem?) {
        item?.apply {
            helper.setVisible(R.id.tvCourseScheduleCourseStateContent, false)
            helper.setVisible(R.id.ivCourseStateLock, true)
            helper.setImageURI(R.id.sdvItemCourseScheduleIcon, singleCourseInfo?.courseCover ?: "")
            helper.setText(R.id.tvCourseScheduleCourseName, singleCourseInfo?.courseName ?: "")
            helper.setText(R.id.tvCourseScheduleCourseNo, "第${singleCourseInfo?.sort}集")
            updateItemBackground(this, helper)
            setItemPadding(this, helper)
        }
    }

    /**
     * Title and icon come from weekThemeInfoVO. Unlike course rows, which rely on isFirstInList,
     * this uses adapter position 0 to drop the ksl_dp_15 top margin. Writing layoutParams back is
     * what applies the new margin.
     */
    private fun bindWeekTitle(helper: BaseViewHolder, item: CourseScheduleShowItem?) {
        item?.apply {
            helper.setText(
                R.id.tvCourseScheduleWeekTitle,
                weekThemeInfoVO?.weekThemeName)
            helper.setImageURI(R.id.sdvCourseScheduleWeekIcon, weekThemeInfoVO?.weekThemeIcon)
            val layoutParams = helper.itemView.layoutParams as ViewGroup.MarginLayoutParams
            val isFirstItem = helper.adapterPosition == 0
            layoutParams.topMargin = if (isFirstItem) {
                0
            } else {
                context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_15).toInt()
            }
            helper.itemView.layoutParams = layoutParams
        }
    }
}
