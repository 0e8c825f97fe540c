/*
 * Binds one row per task in a task list, drawing a connector line, a state icon and a state
 * background for each. The row's TaskState alone decides the line style, icon and background, and
 * the first row hides its connector line.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseTaskManifestShowItem
import com.ks.belvabex.course.model.bean.TaskState
import com.ks.belvabex.course.ui.view.CourseTaskManifestLine

class CourseMiddleTaskManifestAdapter :
    BaseQuickAdapter<CourseTaskManifestShowItem, BaseViewHolder>(R.layout.course_item_course_task_manifest) {
    override fun convert(helper: BaseViewHolder, item: CourseTaskManifestShowItem) {
        val viewTaskManifestLine = helper.getView<CourseTaskManifestLine>(R.id.viewTaskManifestLine)
        val llTaskState = helper.getView<LinearLayout>(R.id.llTaskState)
        val tvTaskName = helper.getView<TextView>(R.id.tvTaskName)
        val ivTipIcon = helper.getView<ImageView>(R.id.ivTipIcon)
        // The connector is hidden only at position 0, so the first task has none. Every other row
        // sets it visible again, which matters when a holder recycled from position 0 is reused.
        viewTaskManifestLine.visibility = if (helper.adapterPosition == 0) View.GONE else View.VISIBLE
        // Each branch sets the line style, icon and background together, so a recycled row keeps
        // nothing from the state it showed before. The first setLineStyle argument is true only
        // for FINISHED.
        when (item.taskState) {
            TaskState.LOCKED -> {
                viewTaskManifestLine.setLineStyle(false, context.getColorKt(com.ks.component.ui.R.color.ui_color_d3d3d3))
                ivTipIcon.setImageResource(R.drawable.course_icon_locked)
                llTaskState.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_d5d5d5)
            }
            TaskState.FINISHED -> {
                viewTaskManifestLine.setLineStyle(true, context.getColorKt(com.ks.component.ui.R.color.ui_color_7acd62))
                ivTipIcon.setImageResource(R.drawable.course_icon_green_finished)
                llTaskState.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_7acd62)
            }
            TaskState.CURRENT -> {
                viewTaskManifestLine.setLineStyle(false, context.getColorKt(com.ks.component.ui.R.color.ui_color_55B2FF))
                ivTipIcon.setImageResource(R.drawable.course_icon_current)
                llTaskState.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_55b2ff)
            }
        }
        tvTaskName.text = item.taskName
    }
}
