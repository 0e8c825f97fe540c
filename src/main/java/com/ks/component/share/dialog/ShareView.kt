/*
 * Bottom popup that shows an optional title and subtitle above a horizontal list of share channels
 * built from typeList. onCreate sets up the cancel button, then gives typeList, param and callback
 * to ShareRvAdapter along with this view as the dialog. The adapter uses that dialog to dismiss
 * the popup and to read referId and useReferralMode when a channel is chosen.
 */
package com.ks.component.share.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ks.component.share.R
import com.lxj.xpopup.core.BottomPopupView
import app.share.ShareCallback
import app.share.ShareParams
import app.util7.DensityUtils

class ShareView(
    context: Context,
    val typeList: List<Int>,
    val param: ShareParams,
    val title:String?,
    val subTitle:String?,
    var callback: ShareCallback?,
    val referId: String? = null,
    val useReferralMode: Boolean = false,
) : BottomPopupView(context) {
    override fun onCreate() {
        // Sets a 15dp bottom margin only when the container exists and its params are
        // MarginLayoutParams. The params are assigned back so the change is applied.
        bottomPopupContainer?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                bottomMargin = DensityUtils.dp2px(15F)
                it.layoutParams = this
            }
        }
        val tvMainTitle = findViewById<TextView>(R.id.tv_h5_share_main_title)
        val tvSubTitle = findViewById<TextView>(R.id.tv_h5_share_sub_title)

        // TextUtils.isEmpty is true for both null and "", so either one hides the title view.
        tvMainTitle.visibility = if(TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        tvSubTitle.visibility = if(TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
        tvMainTitle.text = title
        tvSubTitle.text = subTitle

        val rvAllShareChannel = findViewById<RecyclerView>(R.id.rv_h5_share_channel)
        val ivCancel = findViewById<View>(R.id.tv_cancel)
        ivCancel?.setOnClickListener {
            dismiss()
            // Cancel is reported through onMessage with a fixed text. Nothing is reported when
            // callback is null.
            callback?.onMessage("cancel share")
        }

        rvAllShareChannel.visibility = View.VISIBLE
        // Precondition: the popup must be built with an Activity context, or this cast throws
        // ClassCastException.
        val adapter = ShareRvAdapter(context as Activity, this, typeList, param, callback)
        rvAllShareChannel.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvAllShareChannel.adapter = adapter
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_h5_event_share
}
