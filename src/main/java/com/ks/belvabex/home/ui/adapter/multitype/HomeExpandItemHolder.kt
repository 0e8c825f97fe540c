/*
 * Binds the two-entry row from a HomeExpandItem floor, one entry each for leftVideo and
 * rightVideo. For a present bean it shows the outer shadow container, sets the cover and name, and
 * attaches a click to the inner ll_ view. A missing bean hides its shadow container. Clicks report
 * the floor's collectPosition, a fixed side index, and the bean itself as the expand video.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.View

import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeExpandItem
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R

/**
 * 两个入口样式
 */
class HomeExpandItemHolder : IHolderType<HomeFloorExpand> {
    override fun getItemLayId(): Int {
        return R.layout.home_item_expand_one_two
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: HomeFloorExpand?,
        onItemClick: (params: ExpandClickParams) -> Unit
    ) {
        val expandFloor = item?.expandFloor
        // Only HomeExpandItem floors are bound; anything else leaves the row as it was.
        if (expandFloor != null && expandFloor is HomeExpandItem) {
            // Visibility is toggled on the shadow_ views, while taps go to the ll_ views inside
            // them.
            val layItemParentLeft = holder.getView<View>(R.id.shadow_left)
            val layItemInfoLeft = holder.getView<View>(R.id.ll_left)
            val layItemParentRight = holder.getView<View>(R.id.shadow_right)
            val layItemInfoRight = holder.getView<View>(R.id.ll_right)

            // Named reference to the smart-cast floor, captured by both click lambdas so they can
            // read collectPosition when tapped.
            val expandItemInfo: HomeExpandItem = expandFloor

            // A null leftVideo makes let return null, and the elvis then hides the left container.
            expandItemInfo.leftVideo?.let { infoDataBean ->
                layItemParentLeft.setVisible()
                // A null or empty URL clears the image; the String cast selects the setImageURI
                // overload that accepts null.
                if (!infoDataBean.coverImgUrl.isNullOrEmpty()) {
                    (holder.getView(R.id.img_left) as SimpleDraweeView).setImageUriWebp(infoDataBean.coverImgUrl)
                } else {
                    (holder.getView(R.id.img_left) as SimpleDraweeView).setImageURI(null as String?)
                }
                holder.setText(R.id.tv_name_left, infoDataBean.name)
                layItemInfoLeft.setOnClickDebounced {
                    // collectNameLocal becomes the collected name and, with null made empty, the
                    // module name. A null collectPosition becomes empty, the element position is
                    // "1", the display name becomes the element name, and the bean itself is
                    // passed along.
                    onItemClick.invoke(
                        ExpandClickParams(
                            infoDataBean.collectId,
                            infoDataBean.coverFlag,
                            infoDataBean.coverImgUrl,
                            infoDataBean.collectNameLocal,
                            expandItemInfo.collectPosition ?: "",
                            "1",
                            infoDataBean.collectNameLocal.orEmpty(),
                            infoDataBean.name ?: "",
                            infoDataBean,
                        )
                    )
                }

            } ?: layItemParentLeft.setGone()
            expandItemInfo.rightVideo?.let { infoDataBean ->

                layItemParentRight.setVisible()
                if (!infoDataBean.coverImgUrl.isNullOrEmpty()) {
                    (holder.getView(R.id.img_right) as SimpleDraweeView).setImageUriWebp(infoDataBean.coverImgUrl)
                } else {
                    (holder.getView(R.id.img_right) as SimpleDraweeView).setImageURI(null as String?)
                }
                holder.setText(R.id.tv_name_right, infoDataBean.name)
                layItemInfoRight.setOnClickDebounced {
                    // Same as the left entry, except that element position "2" marks the right
                    // one.
                    onItemClick.invoke(
                        ExpandClickParams(
                            infoDataBean.collectId,
                            infoDataBean.coverFlag,
                            infoDataBean.coverImgUrl,
                            infoDataBean.collectNameLocal,
                            expandItemInfo.collectPosition ?: "",
                            "2",
                            infoDataBean.collectNameLocal.orEmpty(),
                            infoDataBean.name ?: "",
                            infoDataBean,
                        )
                    )
                }
            } ?: layItemParentRight.setGone()
        }
    }
}
