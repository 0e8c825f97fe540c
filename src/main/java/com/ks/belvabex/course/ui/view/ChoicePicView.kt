/*
 * Inflates an image-based answer option into a clickable frame and restyles its icon frame.
 * setNormalStyle gives it a semi-transparent white stroke over a transparent fill, and setResult
 * switches the stroke to one of two colors depending on correctness. clearBackground removes the
 * frame's background, and setImage loads a URL into the inner drawee view.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import image.ImageLoader

/**
 * 支持图片的选择view
 */
class ChoicePicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        isClickable = true
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.course_item_choice_pic_view, this)

        // The status indicator from the layout starts hidden, and no method in this class shows it
        // again.
        findViewById<View>(R.id.ivCourseOptionStatus).visibility = GONE
    }

    //选中后恢复正常时的view状态 白色描边
    fun setNormalStyle() {
        // Alpha 204 of 255 keeps the stroke about 80% opaque; setResult uses the same alpha, so
        // only the hue changes between states.
        findViewById<carbon.widget.FrameLayout>(R.id.flCourseOptionIcon)
            .apply {
                setStroke(
                    ColorUtils.setAlphaComponent(
                        this@ChoicePicView.context.getColorKt(com.ks.belvabex.base.R.color.white), 204
                    )
                )
            }
        // Looks up the same flCourseOptionIcon view as a plain View to replace any fill left by
        // earlier styling with a transparent one.
        findViewById<View>(R.id.flCourseOptionIcon).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    //清除背景色
    fun clearBackground() {
        findViewById<View>(R.id.flCourseOptionIcon).apply {
            background = null
        }
    }

    //设置图片
    fun setImage(url: String) {
        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sdvCourseOptionIcon), url)
    }

    //根据对错设置描边颜色
    fun setResult(isRight: Boolean) {
        // Right answers get the ui_color_ffe745 stroke and wrong ones get ui_color_82ce6a, both at
        // alpha 204.
        if (isRight) {
            findViewById<carbon.widget.FrameLayout>(R.id.flCourseOptionIcon).apply {
                setStroke(
                    ColorUtils.setAlphaComponent(
                        this@ChoicePicView.context.getColorKt(com.ks.component.ui.R.color.ui_color_ffe745), 204
                    )
                )
            }
        } else {
            findViewById<carbon.widget.FrameLayout>(R.id.flCourseOptionIcon).apply {
                setStroke(
                    ColorUtils.setAlphaComponent(
                        this@ChoicePicView.context.getColorKt(com.ks.component.ui.R.color.ui_color_82ce6a), 204
                    )
                )
            }
        }
    }

    var checked = false
        private set
}
