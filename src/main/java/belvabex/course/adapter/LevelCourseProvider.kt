/*
 * Binds one course row in the level list: title, subtitle, finished marker, arrow or lock icon,
 * and cover. A tap sends the row's position and course to the adapter callback. When info is
 * present, each view is set in both branches, so a recycled holder keeps nothing from its previous
 * course.
 */
package belvabex.course.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.setGone
import app.util.setVisible
import app.util5.buildIconLabel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.common.ClickExtra
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.bean.course.CourseItemType
import com.ks.belvabex.base.bean.course.SingleCourseInfo
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.R
import entity.ClickData
import adapter.ItemDelegate

class LevelCourseProvider : ItemDelegate<SingleCourseInfo, ClickData> {

    override fun onBindViewHolder(
        viewHolder: BaseViewHolder, position: Int,
        info: SingleCourseInfo?, onItemClick: (ClickParams<ClickData>) -> Unit
    ) {
        // A null item skips all binding, so the views keep whatever the holder showed before.
        info?.let {
            // 课程名称
            viewHolder.setText(R.id.tvTitle, it.courseName ?: "")

            val subTitleView = viewHolder.getView<TextView>(R.id.subTitle)
            // 显示“上次看到”标记
            if (it.isLastLearnCourse()) {
                // The last-learned course shows the icon label in the subtitle slot, in place of
                // its course number.
                val pauseTime = "\n".buildIconLabel(
                    com.ks.belvabex.base.R.drawable.base_read_myread_icon_lasttime,
                    " 上次看到",
                    color(com.ks.component.ui.R.color.ui_color_f8506e)
                )
                subTitleView.text = pauseTime
            } else {
                subTitleView.text = it.courseNoStr
            }

            // 学习完成
            val stateTitle = viewHolder.getView<TextView>(R.id.stateTitle)
            if (it.isLearnEnd()) {
                stateTitle?.setVisible()
            } else {
                stateTitle?.setGone()
            }

            // 显示箭头或锁图标
            val icArrow = viewHolder.getView<ImageView>(R.id.icArrow)
            // This check runs after the learn-end check, so a locked course hides the finished
            // marker even when learning is complete.
            if (it.showLock()) {
                icArrow.setImageResource(R.drawable.course_read_commoditypage_icon_lock)
                stateTitle?.setGone()
            } else {
                icArrow.setImageResource(R.drawable.course_read_myread_icon_intoarrows)
            }

            // 课程封面
            if (!it.courseCover.isNullOrEmpty()) {
                viewHolder.getView<SimpleDraweeView>(R.id.sdvCover)
                    .setImageUriWebp(it.courseCover)
            } else {
                // Clearing the image when there is no cover stops a recycled row from showing the
                // previous course's picture.
                viewHolder.getView<SimpleDraweeView>(R.id.sdvCover)
                    .setImageURI(null as String?)
            }

            // 点击事件
            viewHolder.itemView?.setOnClickListener { v ->
                notifyCourseClick(onItemClick, position, it, v)
            }
        }
    }

    override fun getItemLayId(): Int = R.layout.course_item_level_view_content

    companion object {
        /**
         * Wraps the tap in ClickParams with an empty point name, the position under the "position"
         * key, and CourseItemType built from 2 and the course; view is not read.
         */
        private fun notifyCourseClick(onItemClick: (ClickParams<ClickData>) -> Unit, postition: Int, info: SingleCourseInfo, view: View) {
            onItemClick.invoke(
                ClickParams(ClickExtra(
                    point = PointParams(""),
                    extra = mapOf("position" to postition)
                ),CourseItemType(2,info))
            )
        }
    }


}
