/*
 * Builds the row of share-channel buttons inside a share popup. Each Int in shareList is a share
 * type: bind gives it an icon and a label, and a click dismisses the popup and starts the share.
 * The share goes to ShareComponent.shareChannel or to ShareHelper.share with the same activity,
 * param and callback that the adapter was built with. ShareView creates this adapter and passes
 * itself as mShareDialog, so the click can read its referral settings.
 */
package com.ks.component.share.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ks.component.share.R
import com.lxj.xpopup.core.BasePopupView
import app.share.ShareCallback
import app.share.ShareHelper
import app.share.ShareParams
import app.share3.ShareComponent

internal class ShareRvAdapter(
    private val activity: Activity,
    private val mShareDialog:BasePopupView?,
    private val shareList: List<Int>,
    private val param: ShareParams,
    private val callback: ShareCallback?

) : RecyclerView.Adapter<ShareRvAdapter.MyViewHolder>() {
    override fun getItemCount(): Int = shareList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Positions map one to one onto shareList, because getItemCount returns its size.
        holder.bind(shareList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // adding the view to RecyclerView.
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_h5_share_dialog_layout, parent, false))
    }

    /**
     * Inner so the click listener can reach the adapter's activity, mShareDialog, param and
     * callback.
     */
    internal inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val titleView: TextView = itemView.findViewById(R.id.tv_item_h5_share_channel)
        private val iconView: ImageView = itemView.findViewById(R.id.iv_item_h5_share_icon)

        fun bind(shareType:Int){
            // Only types 18, 19, 20 and 16 set an icon and a label here; any other value sets
            // neither.
            when(shareType){
                18 -> {
                    iconView.setImageResource(R.drawable.weixinhaoyou)
                    titleView.text = "微信"
                }

                19 -> {
                    iconView.setImageResource(R.drawable.pengyouquan)
                    titleView.text = "朋友圈"
                }

                20 -> {
                    iconView.setImageResource(R.drawable.ic_sina)
                    titleView.text = "微博"
                }

                16 -> {
                    iconView.setImageResource(R.drawable.qqqq)
                    titleView.text = "QQ"
                }
            }

            // The listener is replaced on every bind, so a recycled holder shares the type it was
            // last bound to. When mShareDialog is null, only the share runs. A ShareView in referral
            // mode shares a page link through ShareComponent.shareChannel with its referral ID.
            itemView.setOnClickListener {
                // The popup is dismissed before the share starts, whichever path is taken.
                mShareDialog?.dismiss()
                val view = mShareDialog as? ShareView
                // All three checks must pass. Any other dialog, a non-referral ShareView or
                // another kind of ShareParams falls through to ShareHelper.share with the
                // callback.
                if (view != null && view.useReferralMode && param is ShareParams.PageUrlShareParams) {
                    ShareComponent.shareChannel(activity, view, shareType, param, view.referId, true)
                } else {
                    ShareHelper.share(activity,shareType,param,callback)
                }
            }

        }
    }

}
