/*
 * Binds paged ExpandCollectContent items into audio rows that show a cover, title, tip text, an
 * optional label and an audition marker. Each row is styled as playing, unselected or locked. The
 * styling reads selectedContent, which updateContent replaces before redrawing every row. A tap
 * stores the row's current position on its item and posts a BusMsg with code 100 through the event
 * bus holder. Rows come from one layout, and audioDiffCallback compares them.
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
 * 音频列表适配器
 *
 * @constructor Create empty Expand audio adapter
 */
class ExpandCollectAudioAdapter : PagingDataAdapter<ExpandCollectContent, BaseViewHolder>(audioDiffCallback) {

    /**
     * Every row is rebound because both the old and the new selected rows must change style, while
     * the items themselves stay equal, so diffing would find nothing to update.
     */
    fun updateContent(content: ExpandCollectContent) {
        this.selectedContent = content
        notifyDataSetChanged()
    }

    /**
     * Read on every bind; while it is null, canPlay is false and no row gets the playing style.
     */
    var selectedContent: ExpandCollectContent? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item, such as a Paging placeholder, leaves the row's views as they were from any
        // earlier bind.
        getItem(position)?.let { mData ->
            holder.getView<View>(R.id.tvVideoTry)?.let { view ->
                if (mData.auditionStatus == 1) {
                    view.visible()
                } else {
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

            // A null lockStatus falls back to 1 and counts as locked, so only an explicit 0
            // unlocks the row.
            if ((mData.lockStatus ?: 1) == 0) {
                ivCover?.gone()
                // The playing style needs two things: this row's contentId must match the
                // selection, and the selected content must report that it can play; a selected row
                // that can't play falls back to the unselected style.
                val canPlay = selectedContent?.checkContentCanPlay() == true
                val isSelected = mData.contentId == selectedContent?.contentId
                Logger.e("lockStatus=${mData.lockStatus}---canPlay=${canPlay}----isSelected=$isSelected-------contentId=${mData.contentId}--selectedId=${selectedContent?.contentId}","列表刷新")
                // The overlay was hidden just above and is shown again only here, so a recycled
                // row never keeps an overlay from its earlier item.
                if (isSelected && canPlay) {
                    ivCover?.visible()
                    tvTitle?.setTextColor(color(UiR.color.ui_color_ff6f15))
                    grpData?.setStrokeColor(color(UiR.color.ui_color_ffa917))
                    grpData?.setStrokeWidth(grpData.dip2px(0.96f))
                    ivCoverIcon.setImageResource(R.drawable.course_item_expand_play_icon)
                } else {
                    applyUnselectedStyle(tvTitle, grpData)
                }
            } else {
                // Locked rows always use the unselected colours and show the overlay with the lock
                // icon instead of the play icon.
                applyUnselectedStyle(tvTitle, grpData)
                ivCover?.visible()
                ivCoverIcon.setImageResource(R.drawable.course_item_expand_lock_icon)
            }

            // 处理 itemView 的点击事件：发送播放列表的点击消息，给详情页消费
            holder.itemView?.setOnClickDebounced {
                EventBusHolder.getInstance()?.run {
                    // The position is read when the tap happens, not when the row is bound, so it
                    // follows any moves made since binding.
                    mData.positionOfListLocal = holder.bindingAdapterPosition
                    post(BusMsg(100, mData))
                }
            }
        }
    }

    /**
     * 应用未选中样式（标题和边框颜色）
     */
    fun applyUnselectedStyle(titleView: TextView?, shadowView: ShadowLayout?) {
        // Every row that is not playing needs this reset, because a recycled holder may still
        // carry the orange highlight and the 0.96dp border.
        titleView?.setTextColor(color(UiR.color.ui_color_252526))
        shadowView?.setStrokeColor(color(UiR.color.ui_color_eeeeee))
        shadowView?.setStrokeWidth(shadowView.dip2px(0.29f))
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.course_item_expand_collect_audio, parent, false)
        return BaseViewHolder(view)
    }

}
