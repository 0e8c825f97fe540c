/*
 * Section header whose title, subtitle and show-more flag come from XML attributes read in init
 * and are applied to the inflated views once. initViews runs only from init, so later assignments
 * to title, subtitle or showMore do not update the views.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import util.setThrottledClickListener
import com.ks.belvabex.home.R

class HomeTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var title: String? = null
    var subtitle: String? = null
    var showMore: Boolean = false
    lateinit var llMore: LinearLayout

    init {
        // Attributes are copied into fields and the TypedArray recycled before initViews reads
        // those fields.
        val a = context.obtainStyledAttributes(attrs, com.ks.component.ui.R.styleable.HomeTitle)
        showMore = a.getBoolean(com.ks.component.ui.R.styleable.HomeTitle_ht_show_more, false)
        title = a.getString(com.ks.component.ui.R.styleable.HomeTitle_ht_title)
        subtitle = a.getString(com.ks.component.ui.R.styleable.HomeTitle_ht_subtitle)
        a.recycle()
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.home_layout_home_title_header, this).run {
            findViewById<TextView>(R.id.tv_title).text = title
            llMore = findViewById(R.id.ll_more)
            // INVISIBLE keeps the "more" area's space in the layout when it is not shown.
            llMore.visibility = if (showMore) View.VISIBLE else View.INVISIBLE
            findViewById<TextView>(R.id.tv_more).text = subtitle
        }
    }

    fun setRightClickListener(action: () -> Unit) {
        // The listener goes on the whole llMore container, not only its text.
        llMore.setThrottledClickListener(true, onClick = action)
    }
}
