/*
 * Shows a description text next to a voice icon whose background may be a frame animation.
 * Construction inflates the layout into this view and reads the text and icon attributes. Any
 * non-empty text is set with a first-line indent of 26 dp, and the animation is reset to its first
 * frame; updateAnimation then starts or stops it.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.dp2px
import com.ks.belvabex.course.R
import kotlin.jvm.JvmOverloads

class VoiceTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var tvVoiceIcon: ImageView? = null
    var tvProductDesc: TextView? = null
        private set
    private var context: Context? = null
    var textContent = ""
    var beforeIcon = -1

    init {
        initView(context, attrs)
    }


    /**
     * 生成带缩进的文本
     */
    fun buildIndentedText(description : String, width : Float): SpannableString {
        // The indent applies only to the first line, since the rest margin is 0. The width is
        // truncated to whole pixels, and the span covers the whole string.
        val text = SpannableString(description)
        Log.e("voice_tag","  getSpannableString$width")
        text.setSpan(LeadingMarginSpan.Standard(width.toInt(), 0),
            0, description.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }


    fun initView(context: Context, attrs: AttributeSet?) {
        this.context = context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.course_tag_textview_layout, this)
        tvVoiceIcon = view.findViewById<View>(R.id.tvVoiceIcon) as ImageView
        tvProductDesc = view.findViewById(R.id.tvDesc)
        // 获取自定义属性值
        val typedArray =
            context.obtainStyledAttributes(attrs, com.ks.component.ui.R.styleable.VoiceTagView)
        textContent = typedArray.getString(com.ks.component.ui.R.styleable.VoiceTagView_text) ?: ""
        beforeIcon =
            typedArray.getResourceId(com.ks.component.ui.R.styleable.VoiceTagView_icon, -1)
        // The values are copied into fields before recycle, since the TypedArray must not be used
        // after it is recycled.
        typedArray.recycle()
        // 设置属性值到View上
        if (textContent.isNotEmpty()) {
            setContent(textContent)
        }
        (tvVoiceIcon?.background as? AnimationDrawable)?.let {
            it.stop()
            it.selectDrawable(0)
        }
    }

    fun updateAnimation(showAnim: Boolean) {
        (tvVoiceIcon?.background as? AnimationDrawable)?.let {
            if (showAnim) {
                it.start()
            } else {
                it.stop()
                it.selectDrawable(0)
            }
        }
    }

    fun setContent(desc: String?) {
        // A null description leaves the current text unchanged.
        desc ?: return
        tvProductDesc!!.text = buildIndentedText(desc, dp2px(26f))
    }
}
