/*
 * Binds a single-icon floor row through the IHolderType contract: getItemLayId names the layout,
 * and onBindViewHolder fills it from a HomeIconOne floor's iconInfo. The same bean supplies the
 * cover, the name and the data packed into ExpandClickParams on a tap. The click callback arrives
 * with each bind.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.View

import app.util.setOnClickDebounced
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.bean.expand.HomeIconOne
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.home.R

class HomeExpandIconOneHolder : IHolderType<HomeFloorExpand> {
    override fun getItemLayId(): Int {
        return R.layout.home_expand_item_jinggangwei
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: HomeFloorExpand?,
        onItemClick: (params: ExpandClickParams) -> Unit
    ) {
        val expandFloor = item?.expandFloor
        // A null item, a null floor or any other floor type leaves the views untouched. A null or
        // empty cover URL clears the image, and the String cast picks the setImageURI overload
        // that takes null.
        if (expandFloor != null && expandFloor is HomeIconOne) {
            // With no iconInfo nothing is rebound, so a reused row keeps its old icon, name and
            // click listener.
            expandFloor.iconInfo?.let { infoDataBean ->
                if (!infoDataBean.coverImgUrl.isNullOrEmpty()) {
                    (holder.getView(R.id.ivIcon) as SimpleDraweeView).setImageUriWebp(infoDataBean.coverImgUrl)
                } else {
                    (holder.getView(R.id.ivIcon) as SimpleDraweeView).setImageURI(null as String?)
                }
                holder.setText(R.id.tvName, infoDataBean.name)
                // The listener is set again on each bind, so it captures the bean this row now
                // shows.
                holder.getView<View>(R.id.layItemParent).setOnClickDebounced {
                    // name fills the collected name and also the element name, where null becomes
                    // empty. The three tracking fields come from the bean, and no video is passed.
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


            }
        }
    }
}
