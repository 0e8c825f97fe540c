/*
 * Binds a row for a course the user is enrolled in: the name, the cover, an optional end label,
 * and a study button whose state and title lines depend on courseStatus. Every bind first hides
 * all four title and subtitle views, then each status branch shows only the ones it needs, so a
 * recycled row never keeps text from another status.
 */
package com.ks.belvabex.home.ui.adapter

import app.util.DatePattern
import app.util.formatDate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R
import com.ks.belvabex.home.model.bean.HomeUserCourse

/**
 * 我的课程适配器
 */
class HomeUserCourseAdapter : BaseQuickAdapter<HomeUserCourse, BaseViewHolder>(R.layout.home_item_home_user_course) {

    override fun convert(helper: BaseViewHolder, item: HomeUserCourse) {
        helper.setText(R.id.tv_product_name, item.periodName)
            .setText(R.id.tv_limit_tag, item.endLabel)
            .setGone(R.id.tv_limit_tag, item.endLabel?.isBlank() ?: true)
            .getView<SimpleDraweeView>(R.id.sdv_course_img).setImageUriWebp(item.coverUrl)

        // This reset matters because rows are recycled; a status that matches no branch leaves
        // these views hidden and leaves the button as the previous row set it.
        helper.setGone(R.id.tv_title_tip, true)
            .setGone(R.id.tv_title, true)
            .setGone(R.id.tv_subtitle, true)
            .setGone(R.id.tv_subtitle_uncomplete, true)
        when (item.courseStatus) {
            // Not started: the button is disabled and the title shows courseShowTime formatted
            // with P_yyyyMMdd_HHmm; a null courseShowTime sets null text.
            HomeUserCourse.STATUS_UNSTART -> {
                helper.setEnabled(R.id.tv_start_learn, false)
                    .setText(R.id.tv_start_learn, context.getString(R.string.home_learn_no_start))
                    .setVisible(R.id.tv_title_tip, true)
                    .setText(R.id.tv_title_tip, context.getString(R.string.home_course_start_time))
                    .setVisible(R.id.tv_title, true)
                    .setText(R.id.tv_title, item.courseShowTime?.formatDate(DatePattern.P_yyyyMMdd_HHmm))
            }

            // In progress with nothing missed: the button is enabled and the title is built from
            // courseNo and courseName through the home_course_name format string.
            HomeUserCourse.STATUS_GOING_NO_LEAVE -> {
                helper.setEnabled(R.id.tv_start_learn, true)
                    .setText(R.id.tv_start_learn, context.getString(R.string.home_learn_to_start))
                    .setVisible(R.id.tv_title_tip, true)
                    .setText(R.id.tv_title_tip, context.getString(R.string.home_latest_course))
                    .setVisible(R.id.tv_title, true)
                    .setText(R.id.tv_title, context.getString(R.string.home_course_name, item.courseNo, item.courseName))
            }

            // Like the branch above, plus a subtitle that counts unwatched episodes from
            // absentCount and the extra uncomplete view.
            HomeUserCourse.STATUS_GOING_HAS_LEAVE -> {
                helper.setEnabled(R.id.tv_start_learn, true)
                    .setText(R.id.tv_start_learn, context.getString(R.string.home_learn_to_start))
                    .setVisible(R.id.tv_title_tip, true)
                    .setText(R.id.tv_title_tip, context.getString(R.string.home_latest_course))
                    .setVisible(R.id.tv_title, true)
                    .setText(R.id.tv_title, context.getString(R.string.home_course_name, item.courseNo, item.courseName))
                    .setVisible(R.id.tv_subtitle, true)
                    .setText(R.id.tv_subtitle, "有" + item.absentCount + "集未观看")
                    .setVisible(R.id.tv_subtitle_uncomplete, true)
            }

            // Finished: the button switches to review text, and only the title is shown, taken
            // from endContent, while the tip view stays hidden.
            HomeUserCourse.STATUS_FINISH -> {
                helper.setEnabled(R.id.tv_start_learn, true)
                    .setText(R.id.tv_start_learn, context.getString(R.string.home_learn_to_review))
                    .setVisible(R.id.tv_title, true)
                    .setText(R.id.tv_title, item.endContent)
            }
        }
    }
}
