/*
 * Inflates a fixed layout into this FrameLayout and wires three child views: close calls setGone
 * on this view, while refresh and next post BusMsg events through EventBusHolder. Both
 * constructors inflate first and then bind, because the ids are only found among the children that
 * inflation adds.
 */
package com.ks.belvabex.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.holder.EventBusHolder
import app.util.setGone
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg

class HiddenView : FrameLayout {

    /**
     * Null until bindViews runs, and stays null if the inflated layout lacks the matching id.
     */
    var hiddenLayout : View? = null
    var closeView : View? = null
    var refreshView : View? = null
    var nextView : View? = null

    constructor(context : Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context : Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    fun bindViews() {
        hiddenLayout = findViewById(R.id.hiddenViewLay)
        closeView = findViewById(R.id.ivClose)
        refreshView = findViewById(R.id.ivRefresh)
        nextView = findViewById(R.id.ivNext)
        closeView?.setOnClickListener { setGone() }
        refreshView?.setOnClickListener { sendRefreshMessage() }
        nextView?.setOnClickListener { sendNextMessage() }
    }

    /**
     * Inflating with this as root attaches the layout as children of this view, which is why
     * bindViews must follow it.
     */
    fun inflateLayout(context: Context) {
        inflate(context, R.layout.base_hidden_view, this)
        bindViews()
    }

    fun sendRefreshMessage() {
        // If getInstance returns null, the safe call skips the post without any error.
        EventBusHolder.getInstance()?.post(
            BusMsg(
                code = BusMsg.ON_H5_MODULE_REFRESH, data = 0
            )
        )
    }

    fun sendNextMessage() {
        EventBusHolder.getInstance()?.post(BusMsg(
            code = BusMsg.ON_H5_MODULE_END, data = 1
        ))
    }
}
