/*
 * A RelativeLayout that stacks progress layers as children. configure clears it, then adds a full
 * background bar, an optional MoveProgressLayout sized to the secondary fraction, and an optional
 * RoundProgressBarView for the primary fraction, in that order. startColorAnimation then takes the
 * child at index 1, which is the secondary layer only when configure added it, and starts its
 * colour movement. Colours are hex strings parsed with Color.parseColor.
 */
package com.ks.component.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util.dp2px

/**
 * 遮罩进度条
 */
class MaskProgressView(context: Context?, attr: AttributeSet?) : RelativeLayout(context, attr) {


    /**
     * Set from needSecondProgress by configure; startColorAnimation does nothing while it is
     * false.
     */
    private var hasSecondProgress: Boolean = false
    /**
     * Divisor for both fractions; configure replaces values of 0 or less with 100, so the division
     * never uses zero.
     */
    private var totalProgress = 100
    private var attributeSet: AttributeSet? = attr

    /**
     * 添加背景view
     */
    private fun addBackgroundView(bgColor: String) {
        // An empty string falls back to white. The fraction 1f makes this layer span the whole
        // bar.
        val bgView = if (bgColor.isNotEmpty()) {
            RoundProgressBarView(context, Color.parseColor(bgColor), 1f)
        } else {
            RoundProgressBarView(context, Color.parseColor("#ffffff"), 1f)
        }
        addView(bgView)
    }

    /**
     * A null colour adds no primary layer. The fraction is not clamped here, so progress 150 of
     * 100 passes 1.5.
     */
    private fun addProgressView(progress: Int, progressColor: String?) {
        if (progressColor != null) {
            val bgView = RoundProgressBarView(context, Color.parseColor(progressColor), progress.toFloat() / totalProgress)
            addView(bgView)
        }
    }

    private fun addSecondProgressView(secondProgress: Int) {
        try {
            val secondView = MoveProgressLayout(context, attributeSet)
            // Clamped to 1, so 150 of 100 gives 1.0.
            var percent = secondProgress.toFloat() / totalProgress
            if (percent > 1) {
                percent = 1f
            }
            // Uses the current measuredWidth, which is 0 before this view has been measured.
            // Example: 30 of 100 on a 400 px view gives a 120 px wide layer.
            val width = (measuredWidth * percent).toInt()
            val layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(secondView, layoutParams)
        } catch (e: Throwable) {
            println("drawSecondProgress----e=$e")
        }
    }

    /**
     * @param progress 当前的进度
     * @param secondProgress 当前的二级进度
     * @param totalProgress 总的进度 默认为 100
     * @param needProgress 是否需要显示普通进度
     * @param needSecondProgress 是否需要显示二级进度
     * @param bgColor 背景色
     * @param progressColor 进度的颜色 普通进度
     */
    fun configure(progress: Int = 0, secondProgress: Int = 0, totalProgress: Int = 100, needProgress: Boolean = true, needSecondProgress: Boolean = true, bgColor: String = "#ffffff", progressColor: String? = null) {
        // Clears the previous layers so that repeated calls don't stack them.
        removeAllViews()
        hasSecondProgress = needSecondProgress
        this.totalProgress = if (totalProgress <= 0) 100 else totalProgress
        addBackgroundView(bgColor)
        if (needSecondProgress) {
            addSecondProgressView(secondProgress)//第一个和第二个的顺序不能变 第一个是操作第二个 第二个会添加在最后面
        }
        if (needProgress) {
            addProgressView(progress, progressColor)
        }
    }

    /**
     * Posting defers the setup until after the child's pending layout. The is-check makes this do
     * nothing when index 1 holds the primary bar. The child gets a 15 dp value converted to pixels
     * and a duration of 10000 ms.
     */
    fun startColorAnimation(color1: String, color2: String) {
        if (hasSecondProgress && childCount >= 2) {
            try {
                val child = getChildAt(1)
                val parent = this
                child.post {
                    if (child is MoveProgressLayout) {
                        child.initColors(parent.dp2px(15f), Color.parseColor(color1), Color.parseColor(color2))
                        child.startMove(10000L)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

}
