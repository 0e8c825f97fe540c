/*
 * Binds paged ExpandCollectContent items into single-course audio and video rows with a cover,
 * title, tip, optional label and audition marker. Rows are styled as locked, playing or
 * unselected. The playing state depends on selectedContent, which updateContent replaces before
 * redrawing all rows. A tap records the row's current adapter position on the item and posts a
 * BusMsg with code 10. Rows are inflated from one layout and compared by contentDiffCallback.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import app.holder.EventBusHolder
import app.util.Logger
import util.gone
import app.util.setOnClickDebounced
import util.visible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.R
import com.lihang.ShadowLayout
import com.ks.component.ui.R as UiR

/**
 * 拓展课单个音视频列表适配器
 *
 * @constructor Create empty Expand content adapter
 */
class ExpandCollectContentAdapter : PagingDataAdapter<ExpandCollectContent, BaseViewHolder>(contentDiffCallback) {

    /**
     * Read during every bind; a null value means no row matches and canPlay is false, so no row is
     * highlighted.
     */
    var selectedContent : ExpandCollectContent? = null

    /**
     * Calls notifyDataSetChanged because only this outside selection changes, not the paged items,
     * so a diff would leave the old highlight in place.
     */
    fun updateContent(content: ExpandCollectContent) {
        this.selectedContent = content
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem gives null for an unloaded placeholder, and then the row keeps whatever its
        // views already showed.
        getItem(position)?.let { mData ->
            holder.getView<View>(R.id.tvVideoTry)?.let { view ->
                if (mData.auditionStatus == 1){
                    view.visible()
                }else{
                    view.gone()
                }
            }
            holder.getView<SimpleDraweeView>(R.id.ivVideoCover)?.setImageUriWebp(mData.imageUrl)
            holder.setText(R.id.tvVideoTitle, mData.contentName)
            holder.setText(R.id.tvVideoDesc, mData.courseInfoTip())

            holder.getView<TextView>(R.id.tvVideoLab)?.let { textView ->
                if (mData.labelName.isNullOrEmpty()) {
                    textView.gone()
                } else {
                    textView.visible()
                    textView.text = mData.labelName
                }
            }

            val ivCover = holder.getView<View>(R.id.ivVideoPlayCover)
            val grpData = holder.getView<ShadowLayout>(R.id.shadow)
            val tvTitle = holder.getView<TextView>(R.id.tvVideoTitle)
            val ivCoverIcon = holder.getView<ImageView>(R.id.ivCover)

            // Any value other than 0 is locked, and that includes a null lockStatus: for example,
            // null != 0 is true, so the row takes the lock branch.
            if (mData.lockStatus != 0){
                // 锁住的
                applyUnselectedStyle(tvTitle, grpData)
                ivCover?.visible()
                ivCoverIcon.setImageResource(R.drawable.course_item_expand_lock_icon)
            }else{
                // 播放的
                ivCover?.gone()
                // canPlay describes the selected content, not this row, so it matters only
                // together with isSelected.
                val canPlay = selectedContent?.checkContentCanPlay() == true
                val isSelected = mData.contentId == selectedContent?.contentId
                Logger.e("lockStatus=${mData.lockStatus}---canPlay=${canPlay}----isSelected=$isSelected-------contentId=${mData.contentId}--selectedId=${selectedContent?.contentId}","列表刷新")
                // Both conditions must hold; a matching row whose selection can't play gets the
                // plain style, as does a row that can play but is not the selected one.
                if (isSelected && canPlay){
                    ivCover?.visible()

                    // 设置标题颜色
                    tvTitle?.setTextColor(color(UiR.color.ui_color_ff6f15))

                    // 设置描边颜色
                    grpData?.setStrokeColor(color(UiR.color.ui_color_ffa917))

                    // 设置描边宽度
                    grpData?.setStrokeWidth(grpData.dip2px(0.96f))

                    ivCoverIcon.setImageResource(R.drawable.course_item_expand_play_icon)

                }else{
                    applyUnselectedStyle(tvTitle, grpData)
                }
            }

            // 处理 itemView 的点击事件：发送播放列表的点击消息，给详情页消费
            holder.itemView?.setOnClickDebounced {
                EventBusHolder.getInstance()?.run {
                    // bindingAdapterPosition is read at tap time, so it reflects moves made after
                    // binding; the item itself is changed before it is posted.
                    mData.positionOfListLocal = holder.bindingAdapterPosition
                    post(BusMsg(10, mData))
                }
            }
        }
    }

    /**
     * 应用未选中样式（标题和边框颜色）
     */
    private fun applyUnselectedStyle(titleView: TextView?, shadowView: ShadowLayout?) {
        // Resets the title colour and sets a 0.29dp grey border, undoing any playing style a
        // recycled holder may carry.
        titleView?.setTextColor(color(UiR.color.ui_color_252526))
        shadowView?.setStrokeColor(color(UiR.color.ui_color_eeeeee))
        shadowView?.setStrokeWidth(shadowView.dip2px(0.29f))
    }

    /**
     * There is a single layout for every viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.course_item_expand_collect_content, parent, false)
        return BaseViewHolder(view)
    }
}
