package com.ks.component.share.dialog

import android.app.Activity
import android.view.View
import com.ks.component.share.R
import com.lxj.xpopup.core.BottomPopupView
import app.popup3.PopupCallback

/**
 * Shows only two channels and leaves sharing to the listener. Selecting one passes this view and
 * the type to the listener but does not call dismiss(), unlike cancel.
 */
internal class ShareShortLinkView(
    activity: Activity,
    val listener: PopupCallback
) : BottomPopupView(activity) {

    override fun onCreate() {
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        // share type of the WeChat friend channel
        findViewById<View>(R.id.view_weixinhaoyou).setOnClickListener {
            listener.onSelected(this@ShareShortLinkView, 18)

        }
        // share type of the WeChat moments channel
        findViewById<View>(R.id.pengyouquan).setOnClickListener {
            listener.onSelected(this@ShareShortLinkView, 19)
        }

    }

    override fun getImplLayoutId(): Int = R.layout.playing_dialog_share
}
