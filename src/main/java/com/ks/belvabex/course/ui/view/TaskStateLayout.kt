/*
 * Shows a horizontal row of task items, one inflated item layout for each entry of showItems, and
 * restyles or animates each item by its child index. setDatas replaces the list, rebuilds every
 * child through itemViews and hides the first item's line. Every item is first drawn in the locked
 * style, so applyTaskState or playItemAnimation must run afterwards to show the real state. The
 * index-based getters look inside the child at that index, so indices must be below childCount and
 * the data order must match the child order.
 */
package com.ks.belvabex.course.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseTaskManifestShowItem
import com.ks.belvabex.course.model.bean.TaskState

class TaskStateLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Read by itemViews on each access; setDatas clears and refills it.
     */
    var showItems = mutableListOf<CourseTaskManifestShowItem>()

    init {
        orientation = HORIZONTAL
    }

    /**
     * Runs the given action when the animator it is attached to ends, after the base class
     * handler.
     */
    class AnimationEndActionListener(val action: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            action.invoke()
        }
    }

    /**
     * Each read inflates a new set of views, one for each entry of showItems in the same order, so
     * two reads give two unrelated sets; refreshViews reads it once.
     */
    private val itemViews: List<View>
        get() {
            fun buildTaskItem(): View {
                return View.inflate(context, R.layout.course_item_course_task_manifest, null)
            }

            return showItems.fold(mutableListOf<View>()) { list, item ->
                val view = buildTaskItem()

                val tvLine = view.findViewById<CourseTaskManifestLine>(R.id.viewTaskManifestLine)
                val llTaskState = view.findViewById<LinearLayout>(R.id.llTaskState)
                val tvState = view.findViewById<TextView>(R.id.tvTaskName)
                val ivIcon = view.findViewById<ImageView>(R.id.ivTipIcon)

                // Every item starts with the line colour, icon and background of the LOCKED branch
                // of applyTaskState, whatever its taskState is.
                tvLine.setLineStyle(false, view.context.getColorKt(com.ks.component.ui.R.color.ui_color_d3d3d3))
                ivIcon.setImageResource(R.drawable.course_icon_locked)
                llTaskState.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_d5d5d5)
                tvState.text = item.taskName

                list.apply {
                    this.addAll(
                        listOf(view)
                    )
                }
            }
        }


    private fun refreshViews() {
        // Clearing first keeps child i aligned with showItems[i]; the fold only adds the views in
        // list order.
        removeAllViews()
        itemViews.fold(this) { layout, view ->
            addView(view)
            layout
        }
    }

    fun hideFirstLine() {
        // Needs at least one child, since getChildAt(0) returns null on an empty layout.
        getManifestLine(0).visibility = GONE
    }

    //获取状态图标
    fun getTipIcon(index: Int) =
        getChildAt(index).findViewById<ImageView>(R.id.ivTipIcon)

    fun getManifestLine(index: Int) =
        getChildAt(index).findViewById<CourseTaskManifestLine>(R.id.viewTaskManifestLine)

    //获取任务状态背景布局
    fun getStateLayout(index: Int) =
        getChildAt(index).findViewById<LinearLayout>(R.id.llTaskState)

    fun getFirstItemWidth(): Int {
        return getChildAt(0).width
    }

    /**
     * With a single child this returns the first child's width. Widths stay 0 until the layout
     * pass has run.
     */
    fun getSecondItemWidth(): Float {
        if (childCount > 1) {
            return getChildAt(1).width.toFloat()
        } else {
            return getChildAt(0).width.toFloat()
        }

    }

    /**
     * Fades the item's icon out over 200 ms and applies the item's state in the end callback of
     * that fade. It then fades the new icon in while scaling it from 0 through a peak of 1.125
     * back to 1, and action runs when this second phase ends.
     */
    fun playItemAnimation(
        index: Int,
        item: CourseTaskManifestShowItem,
        action: () -> Unit
    ) {
        fun updateStateOf(target: TaskStateLayout, taskState: CourseTaskManifestShowItem, index: Int) {
            target.applyTaskState(taskState, index)
        }

        fun animateItem(
            stateLayout: TaskStateLayout,
            item: CourseTaskManifestShowItem,
            index: Int,
            action: () -> Unit
        ) {
            val alphIconHide = ObjectAnimator.ofFloat(stateLayout.getTipIcon(index), "alpha", 1f, 0f)
                .setDuration(200)
            val alphIconShow =
                ObjectAnimator.ofFloat(stateLayout.getTipIcon(index), "alpha", 0f, 1f)
                    .setDuration(200)

            val scaleIconX =
                ObjectAnimator.ofFloat(
                    stateLayout.getTipIcon(index),
                    "scaleX",
                    0.0f,
                    1.05f,
                    1.1f,
                    1.125f,
                    1.1f,
                    1.05f,
                    1.0f
                ).setDuration(200)
            val scaleIconY =
                ObjectAnimator.ofFloat(
                    stateLayout.getTipIcon(index),
                    "scaleY",
                    0.0f,
                    1.05f,
                    1.1f,
                    1.125f,
                    1.1f,
                    1.05f,
                    1.0f
                ).setDuration(200)

            alphIconHide.start()
            // 设置动画依赖关系
            val animSet = AnimatorSet().setDuration(300)
            // The listener is attached before the set starts, so action runs only after the
            // scale-in phase ends.
            animSet.addListener(AnimationEndActionListener(action))

            alphIconHide.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The state is applied while the icon is fully transparent, so the image and
                    // colour swap is not seen.
                    updateStateOf(stateLayout, item, index)
                    animSet.playTogether(alphIconShow, scaleIconX, scaleIconY)
                    animSet.start()
                }
            })
        }

        animateItem(this, item, index, action)
    }


    fun runLineAction(index: Int, action: () -> Unit) {
        getManifestLine(index).animateFillLine(action)
    }

    /**
     * Restyles the line, the icon and the background of the child at index. Only FINISHED passes
     * true as the first setLineStyle argument.
     */
    fun applyTaskState(item: CourseTaskManifestShowItem, index: Int) {
        when (item.taskState) {
            TaskState.FINISHED -> {
                getManifestLine(index).setLineStyle(
                    true,
                    context.getColorKt(com.ks.component.ui.R.color.ui_color_7acd62)
                )
                getTipIcon(index).setImageResource(R.drawable.course_icon_green_finished)
                getStateLayout(index)
                    .setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_7acd62)
            }
            TaskState.CURRENT -> {
                getManifestLine(index).setLineStyle(
                    false,
                    context.getColorKt(com.ks.component.ui.R.color.ui_color_55B2FF)
                )
                getTipIcon(index).setImageResource(R.drawable.course_icon_current)
                getStateLayout(index)
                    .setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_55b2ff)
            }
            TaskState.LOCKED -> {
                getManifestLine(index).setLineStyle(
                    false,
                    context.getColorKt(com.ks.component.ui.R.color.ui_color_d3d3d3)
                )
                getTipIcon(index).setImageResource(R.drawable.course_icon_locked)
                getStateLayout(index)
                    .setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_button_d5d5d5)
            }
        }
    }

    /**
     * Starts every item's animation at once with no end action. datas[i] is applied to child i, so
     * datas must not be longer than childCount.
     */
    fun animateItems(datas: List<CourseTaskManifestShowItem>) {
        datas.forEachIndexed { index, taskState ->
            playItemAnimation(index, taskState) {}
        }
    }

    fun setDatas(datas: List<CourseTaskManifestShowItem>) {
        showItems.clear()
        showItems.addAll(datas)
        refreshViews()
        // Runs after refreshViews because it reads child 0.
        hideFirstLine()
    }
}
