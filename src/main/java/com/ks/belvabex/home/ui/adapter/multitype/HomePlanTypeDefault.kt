/*
 * Binds one course-plan row in a multi-type list. It fills the title, the cover, a subtitle that
 * depends on the course status, the button label and the watch text, then installs debounced click
 * handlers. onBindViewHolder looks up the views once and passes them with the CoursePlan first to
 * showSubtitle and then to setClickEvent. Each click first navigates through skip (except where
 * the course has not opened) and then reports a ClickParams built from PointParams through
 * onItemClick, tagged PlanItemType(0, item). fixSubtitle posts its check to the view so that it
 * reads the line count only after layout.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import entity.ClickData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.common.ClickExtra
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.home.model.bean.CoursePlan
import com.ks.belvabex.home.model.bean.CourseStatus
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.widget.StateTextView
import com.ks.belvabex.home.ui.widget.WatchView
import app.util5.buildIconLabel
import app.util5.withPeriodId
import org.json.JSONObject
import app.util.setOnClickDebounced

/**
 * 视频 item
 */
class HomePlanTypeDefault : IMultiHolderType<HomePlanTypeDefaultVo, ClickData> {

    /**
     * Every row of this type is inflated from this layout, so each view ID read in
     * onBindViewHolder must exist in it.
     */
    override fun getItemLayId(): Int {
        return com.ks.belvabex.home.R.layout.home_item_plan_one_video
    }

    override fun onBindViewHolder(
        viewHolder: BaseViewHolder,
        position: Int,
        item: HomePlanTypeDefaultVo?,
        onItemClick: (ClickParams<ClickData>) -> Unit
    ) {
        // A null item or plan returns early, so a recycled row keeps the previous content and
        // listeners.
        if(item?.plan == null){
            return
        }
        val coursePlan = item.plan
        // A null period name is shown as empty text rather than "null".
        viewHolder.setText(com.ks.belvabex.home.R.id.tvTitle, coursePlan?.periodName?:"")

        val subTitle = viewHolder.getView<TextView>(com.ks.belvabex.home.R.id.subTitle)
        val tv = viewHolder.getView<StateTextView>(com.ks.belvabex.home.R.id.tvTry)
        val watchView =  viewHolder.getView<WatchView>(com.ks.belvabex.home.R.id.watchView)

        // A null or empty cover URL clears the image so that a recycled row does not show the
        // previous cover.
        if(!coursePlan?.coverUrl.isNullOrEmpty()){
            val sdvCover = viewHolder.getView<SimpleDraweeView>(com.ks.belvabex.home.R.id.sdvCover)
            sdvCover.setImageUriWebp(coursePlan?.coverUrl)
        } else {
            viewHolder.getView<SimpleDraweeView>(com.ks.belvabex.home.R.id.sdvCover).setImageURI(null as String?)
        }
        showSubtitle(subTitle,tv,watchView,coursePlan)
        setClickEvent(position,viewHolder.itemView,tv,item,coursePlan,onItemClick)
    }

    private fun showSubtitle(
        subTitle: TextView,
        tv: StateTextView,
        watchView: WatchView,
        coursePlan: CoursePlan
    ){
        // Only the four listed states write the views; each one sets the subtitle, the button
        // label and the watch text together.
        when(coursePlan.courseStatusState) {
            CourseStatus.CourseUnOpen ->{    //未开始
                // For a course that has not opened, the label is centered, the subtitle shows the
                // start time, and the watch text shows the total course count instead of progress.
                tv.showCentered("未开始")
                subTitle.text = "开课时间：" + coursePlan.courseShowTime
                watchView.showWatchText(coursePlan.totalLearnCourseNoText())
            }
            CourseStatus.CourseUnLearn ->{   //未学习
                // Shows the first course number and name, so the row points at where learning
                // would begin.
                subTitle.text = coursePlan.firstLearnCourseNoText() + " " + coursePlan.firstCourseName
                tv.showLeftAligned("观看")
                watchView.showWatchText(coursePlan.hasSee())
            }
            CourseStatus.CourseHasLearn ->{  //有学习
                // The last-watched number and name are decorated by buildIconLabel with the
                // last-time drawable, the " 上次看到：" label and a color.
                subTitle.text = (coursePlan.lastLearnCourseNoText() + " " + coursePlan.lastLearnCourseName).buildIconLabel(
                    R.drawable.base_read_myread_icon_lasttime," 上次看到：",color(com.ks.component.ui.R.color.ui_color_f8506e) )
                // Only this state pads the subtitle to two lines; the learned-over state sets the
                // same text without padding.
                fixSubtitle(subTitle)
                tv.showLeftAligned("继续")
                watchView.showWatchText(coursePlan.hasSee())
            }
            CourseStatus.CourseLearnOver ->{ //学习完
                subTitle.text = (coursePlan.lastLearnCourseNoText() + " " + coursePlan.lastLearnCourseName).buildIconLabel(
                    R.drawable.base_read_myread_icon_lasttime," 上次看到：",color(com.ks.component.ui.R.color.ui_color_f8506e) )
                tv.showLeftAligned("继续")
                watchView.showWatchText(coursePlan.hasSee())
            }
        }
    }

    // 不足两行时补一个换行
    private fun fixSubtitle(subTitle: TextView) {
        // Captures the exact text object just set, so the posted check can tell whether the row
        // was rebound meanwhile.
        val label = subTitle.text
        // lineCount is only meaningful after layout, so the check runs later on the view's message
        // queue.
        subTitle.post {
            // The check compares references, so if the view was recycled and given new text before
            // the post ran, nothing is padded. For example, a one-line label becomes label plus
            // "\n" and takes two lines.
            if(subTitle.text === label && subTitle.lineCount < 2){
                val span = SpannableStringBuilder()
                span.append(subTitle.text)
                span.append("\n")
                subTitle.text = span
            }
        }
    }

    /**
     * 设置 item 和按钮的点击事件：跳转页面并上报点击
     */
    private fun setClickEvent(
        position:Int,
        itemView: View?,
        tvBtn: StateTextView?,
        item: HomePlanTypeDefaultVo?,
        plan: CoursePlan?,
        onItemClick: (ClickParams<ClickData>) -> Unit) {
        // Without a plan no listeners are set, so any earlier ones stay in place.
        if(plan == null){
            return
        }
        itemView?.setOnClickDebounced{
            // Tapping the row of an unopened course opens no page, but the click is still reported
            // below.
            if(plan.courseStatusState != CourseStatus.CourseUnOpen) {
                // Opens the course level list for this period, passing its id, its name and the
                // last level learned.
                itemView.context?.skip(PageSkipParams(
                        page = "CourseLevelList",
                        mapOf("periodId" to plan?.periodId,
                            "periodName" to plan?.periodName,
                            "lastLevelId" to plan?.lastLearnLevelId
                        )))
            }
            // Row report: elementRange is one-based, so position 0 gives "1", and a missing
            // periodId gives an empty contentId.
            onItemClick.invoke(ClickParams(ClickExtra(
                PointParams(
                    moduleName = "内容列表",
                    "2",
                    elementName = plan?.periodName ?: "",
                    elementRange = "${position + 1}",
                    contentId = "${plan?.periodId ?: ""}",
                    contentType = plan.subjectType?.toString(),
                    contentStatus = plan.courseStatus?.toString()),
                    mapOf("position" to position, "type" to ClickType.ITEM)
                ), PlanItemType(0, item)
            ))
        }

        tvBtn?.let {
            it.setOnClickDebounced {
                // For an unopened course the button does nothing; in the other three states it
                // opens the unit list for the next course to learn.
                when(plan?.courseStatusState) {
                    CourseStatus.CourseUnOpen ->{    //未开始
                    }
                    CourseStatus.CourseUnLearn,
                    CourseStatus.CourseHasLearn,
                    CourseStatus.CourseLearnOver ->{
                        itemView?.context?.skip(PageSkipParams(
                                page = "UnitList",
                                mapOf(
                                    "courseId" to plan?.nextLearnCourseId?.toString(),
                                    "stageId" to plan?.nextLearnCourseStageId,
                                    "courseNo" to plan?.nextLearnCourseNo,
                                    "purchaseCourse" to true
                                )))
                    }
                    else -> {}
                }

                // For an unopened course the reported contentId is empty, while the row tap always
                // sends the periodId; parentIdDetail still carries the periodId through
                // withPeriodId.
                val periodId = if(plan?.courseStatusState == CourseStatus.CourseUnOpen) "" else "${plan?.periodId ?: ""}"
                onItemClick.invoke(ClickParams(ClickExtra(
                    PointParams(
                        moduleName = "内容列表",
                        "2",
                        elementName = it.tv?.text?.toString().toString(),
                        elementRange = "${position + 1}",
                        contentId = periodId,
                        contentType = plan.subjectType?.toString(),
                        contentStatus = plan.courseStatus?.toString(),
                        parentIdDetail = JSONObject().withPeriodId(plan.periodId?.toString()).toString()),
                    mapOf("position" to position, "type" to ClickType.BTN)
                ), PlanItemType(0, item)))
            }
        }
    }

}
