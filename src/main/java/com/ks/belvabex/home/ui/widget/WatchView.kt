/*
 * Shows one of three states of a watch indicator: a free label alone, watch text alone, or avatar
 * heads beside the watch text. Every show method sets the visibility of all three children, so the
 * last call decides what is visible, whatever came before.
 */
package com.ks.belvabex.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ks.belvabex.home.R

/**
 * 主页用于展示观看文案与头像的视图
 */
class WatchView : FrameLayout {
    private var headViews: HeadViews? = null
    private var watchText: TextView? = null
    private var freeText: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        View.inflate(context, R.layout.home_watch_view, this)
        headViews = findViewById(R.id.headViews)
        watchText = findViewById(R.id.tvWatch)
        freeText = findViewById(R.id.tvFree)
    }

    fun showFreeOnly() {
        headViews?.visibility = View.GONE
        watchText?.visibility = View.GONE
        freeText?.visibility = View.VISIBLE
    }

    fun showWatchText(text: String?) {
        headViews?.visibility = View.GONE
        watchText?.visibility = View.VISIBLE
        freeText?.visibility = View.GONE
        watchText?.text = text
    }

    fun showHeads(headsUrl: List<String>?, text: String?) {
        headViews?.visibility = View.VISIBLE
        watchText?.visibility = View.VISIBLE
        freeText?.visibility = View.GONE
        // With no avatar URLs the heads row is hidden again, leaving only the watch text; a null
        // text is shown as empty.
        if (headsUrl.isNullOrEmpty()) {
            headViews?.visibility = View.GONE
        } else {
            headViews?.showImages(headsUrl)
        }
        watchText?.text = text ?: ""
    }
}
