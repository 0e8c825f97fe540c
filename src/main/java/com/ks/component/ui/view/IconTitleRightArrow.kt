/*
 * Row with an optional icon and a title on the left and a right section holding a subtitle. It
 * inflates its layout into itself. init reads the title, subtitle, icon and show-subtitle flag
 * from XML, then calls initViews, which fills the views and assigns the lateinit references.
 * setRightClickListener, setRightText and tvRightTextView all depend on those references, so they
 * work only after init has finished.
 */
package com.ks.component.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ks.component.ui.R

/**
 * 左边图片标题，右边箭头
 */
class IconTitleRightArrow @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var iconResId = -1
    private var title: String? = null
    private var subTitle: String? = null
    private var showSubTitle: Boolean = false

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IconTitleRightArrow)
        title = ta.getString(R.styleable.IconTitleRightArrow_itra_title)
        subTitle = ta.getString(R.styleable.IconTitleRightArrow_itra_subtitle)
        // -1 means no icon attribute, which makes initViews hide the icon.
        iconResId = ta.getResourceId(R.styleable.IconTitleRightArrow_itra_icon,-1)
        showSubTitle = ta.getBoolean(R.styleable.IconTitleRightArrow_itra_is_show_subtitle,false)
        ta.recycle()

        initViews()
    }

    /**
     * These lateinit properties have no initializer, so the values initViews assigns during init
     * are not overwritten when they come later in declaration order.
     */
    private lateinit var llMore: LinearLayout
    private lateinit var iv_pic: ImageView
    private lateinit var tv_more: TextView

    val tvRightTextView:TextView get() = tv_more

    fun setRightClickListener(onClickListener: OnClickListener){
        llMore.setOnClickListener(onClickListener)
    }

    fun setRightText(subTitle:String){
        tv_more.text = subTitle
    }

    fun initViews() {
        // Passing this as root attaches the layout to this view, so findViewById on this also
        // finds its children.
        val view = LayoutInflater.from(context).inflate(R.layout.home_layout_person_title_arrow, this)
        findViewById<TextView>(R.id.tv_title).text = title

        llMore = view.findViewById(R.id.ll_more); iv_pic = view.findViewById(R.id.iv_pic)
        tv_more = view.findViewById(R.id.tv_more)

        // INVISIBLE keeps the space of the right section even when the subtitle is off.
        llMore.visibility = if(showSubTitle) View.VISIBLE else View.INVISIBLE
        // Looks up the same view as tv_more.
        findViewById<TextView>(R.id.tv_more).text = subTitle
        if(iconResId < 0) {
            iv_pic.visibility = View.GONE
            return
        }else{
            iv_pic.visibility = View.VISIBLE
            iv_pic.setImageResource(iconResId)
        }
    }


}
