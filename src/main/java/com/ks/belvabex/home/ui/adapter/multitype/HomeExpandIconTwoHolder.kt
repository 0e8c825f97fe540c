/*
 * Binds a row with two icons side by side from a HomeIconTwo floor. iconInfoLeft and iconInfoRight
 * each drive their own half on their own. A present bean shows that half, sets its image and name,
 * and turns a tap into ExpandClickParams built from that bean. A null bean hides the half. Any
 * other floor type, or a null item, leaves the row as it was.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.View

import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.bean.expand.HomeIconTwo
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R

class HomeExpandIconTwoHolder : IHolderType<HomeFloorExpand> {
    override fun getItemLayId(): Int {
        return R.layout.home_expand_item_jinggangwei_two
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: HomeFloorExpand?,
        onItemClick: (params: ExpandClickParams) -> Unit
    ) {
        val expandFloor = item?.expandFloor
        if (expandFloor != null && expandFloor is HomeIconTwo) {
            // Both halves are looked up first because the elvis branches below need them to hide a
            // missing side.
            val layItemParentLeft = holder.getView<View>(R.id.layItemParentLeft)
            val layItemParentRight = holder.getView<View>(R.id.layItemParentRight)
            // A null iconInfoLeft makes let return null, and the elvis then hides the left half.
            // Making it visible again for a present bean matters, because a reused row may have
            // hidden it earlier.
            expandFloor.iconInfoLeft?.let { infoDataBean ->
                layItemParentLeft.setVisible()
                // A null or empty URL clears the image, so a recycled half shows no stale icon.
                if (!infoDataBean.coverImgUrl.isNullOrEmpty()) {
                    (holder.getView(R.id.ivIconLeft) as SimpleDraweeView).setImageUriWebp(
                        infoDataBean.coverImgUrl
                    )
                } else {
                    (holder.getView(R.id.ivIconLeft) as SimpleDraweeView).setImageURI(null as String?)
                }
                holder.setText(R.id.tvNameLeft, infoDataBean.name)
                // A tap reports only this half's bean, and the listener is replaced on every bind.
                layItemParentLeft.setOnClickDebounced {
                    // name serves as the collected name and also as the element name, where null
                    // becomes empty. The tracking fields come straight from the bean, and no video
                    // is attached.
                    onItemClick.invoke(
                        ExpandClickParams(
                            infoDataBean.collectId,
                            infoDataBean.coverFlag,
                            infoDataBean.coverImgUrl,
                            infoDataBean.name,
                            infoDataBean.pointModulePositionLocal,
                            infoDataBean.pointElementPositionLocal,
                            infoDataBean.pointModuleNameLocal,
                            infoDataBean.name ?: "",
                            null,
                        )
                    )
                }

            } ?: layItemParentLeft.setGone()
            // The right half mirrors the left with its own view ids. It is shown or hidden no
            // matter what the left half did.
            expandFloor.iconInfoRight?.let { infoDataBean ->
                layItemParentRight.setVisible()
                if (!infoDataBean.coverImgUrl.isNullOrEmpty()) {
                    (holder.getView(R.id.ivIconRight) as SimpleDraweeView).setImageUriWebp(
                        infoDataBean.coverImgUrl
                    )
                } else {
                    (holder.getView(R.id.ivIconRight) as SimpleDraweeView).setImageURI(null as String?)
                }
                holder.setText(R.id.tvNameRight, infoDataBean.name)
                layItemParentRight.setOnClickDebounced {
                    onItemClick.invoke(
                        ExpandClickParams(
                            infoDataBean.collectId,
                            infoDataBean.coverFlag,
                            infoDataBean.coverImgUrl,
                            infoDataBean.name,
                            infoDataBean.pointModulePositionLocal,
                            infoDataBean.pointElementPositionLocal,
                            infoDataBean.pointModuleNameLocal,
                            infoDataBean.name ?: "",
                            null,
                        )
                    )
                }
            } ?: layItemParentRight.setGone()
        }
    }
}
