/*
 * Binds learn-box entries into a horizontal-style row list that uses one layout. Each bind loads
 * the cover or clears it, sets the name, and adjusts the container's margins by position. The
 * first item gets an 8dp left margin, the last gets an 8dp right margin, and the others get none.
 * Taps on ivCover2 or on the container report the bound position and the item to onItemClickCall.
 */
package com.ks.belvabex.home.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.expand.LearnBox
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R

/**
 * desc   : 首页轻学箱
 */
class HomeLearnBoxAdapter(
    val onItemClickCall: (Int, LearnBox) -> Unit
) : BaseQuickAdapter<LearnBox, BaseViewHolder>(
    R.layout.home_expand_item_baibaoxiang,
) {

    override fun convert(holder: BaseViewHolder, item: LearnBox) {
        // A null or empty URL clears the image, so a recycled view does not keep the previous
        // entry's cover.
        if (!item.coverImgUrl.isNullOrEmpty()) {
            holder.getView<SimpleDraweeView>(R.id.ivCover).setImageUriWebp(item.coverImgUrl)
        } else {
            holder.getView<SimpleDraweeView>(R.id.ivCover).setImageURI(null as String?)
        }
        holder.setText(R.id.tvName, item.name)
        val itemContainer = holder.getView<View>(R.id.itemContainer)
        // The position is taken once per bind and used both for choosing margins and inside the
        // click lambdas. A click therefore reports the position as it was at this bind.
        val bindingAdapterPosition = holder.bindingAdapterPosition
        // Position 0 is tested first, so in a one-item list (itemCount 1) the only item gets just
        // the left margin. A position of -1 (not bound) falls to the else branch.
        when (bindingAdapterPosition) {
            //第一个
            0 -> {
                // Both margins are written in every branch because views are recycled; otherwise a
                // former first or last row would keep its old margin.
                val layoutParams = itemContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin =
                    dimen(com.ks.ui.sw.R.dimen.ksl_dp_8).toInt()
                layoutParams.rightMargin = 0
                // Assigning layoutParams back makes the view apply the changed margins.
                itemContainer.layoutParams = layoutParams
            }
            //最后一个
            itemCount - 1 -> {
                val layoutParams = itemContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.rightMargin =
                    dimen(com.ks.ui.sw.R.dimen.ksl_dp_8).toInt()
                layoutParams.leftMargin = 0
                itemContainer.layoutParams = layoutParams
            }
            else -> {
                val layoutParams = itemContainer.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
                itemContainer.layoutParams = layoutParams
            }
        }
        // Both views call the same callback with the position and item captured at this bind.
        holder.getView<View>(R.id.ivCover2).setOnClickListener {
            onItemClickCall(
                bindingAdapterPosition, item
            )
        }
        itemContainer?.setOnClickListener {
            onItemClickCall(
                bindingAdapterPosition, item
            )
        }
    }
}
