/*
 * Binds the title row of an expandable home floor: it shows the floor name, and when the floor has
 * more content it also shows an "all" label and an arrow. Tapping either one sends the same
 * ExpandClickParams to onItemClick. As an IHolderType, it supplies its layout through getItemLayId
 * and does its binding in onBindViewHolder.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeExpandFloorTitle
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.home.R
import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible

class HomeExpandTitleHolder : IHolderType<HomeFloorExpand> {


    override fun getItemLayId(): Int {
        return R.layout.home_item_home_expand_title
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: HomeFloorExpand?,
        onItemClick: (ExpandClickParams) -> Unit
    ) {
        // Binding happens only when item is non-null and its expandFloor is a
        // HomeExpandFloorTitle. Otherwise nothing is set, and the row keeps whatever its recycled
        // views last showed.
        val floorExpand = item?.expandFloor
        if (floorExpand is HomeExpandFloorTitle) {
            floorExpand.run {
                // Inside run, expandFloor and collectPosition are resolved against the
                // HomeExpandFloorTitle receiver. A null floor skips all binding.
                expandFloor?.let { floor ->
                    holder.setText(R.id.tvFloorTitle, floor.name)
                    // Listeners are attached even when hasMore is false. In that case the views
                    // are gone and cannot be tapped. A null collectPosition or name becomes an
                    // empty string in the params.
                    holder.getView<TextView>(R.id.tvAllInfo).setOnClickDebounced {
                        onItemClick.invoke(
                            ExpandClickParams(
                                floor.collectId,
                                floor.coverFlag,
                                null,
                                floor.name,
                                collectPosition ?: "",
                                "1",
                                floor.name ?: "",
                                "",
                                null,
                                true
                            )
                        )
                    }
                    // The arrow sends exactly the same params as the label, so onItemClick cannot
                    // tell the two taps apart.
                    holder.getView<ImageView>(R.id.ivArrow).setOnClickDebounced {
                        onItemClick.invoke(
                            ExpandClickParams(
                                floor.collectId,
                                floor.coverFlag,
                                null,
                                floor.name,
                                collectPosition ?: "",
                                "1",
                                floor.name ?: "",
                                "",
                                null,
                                true
                            )
                        )
                    }
                    // Both branches set visibility explicitly, so a recycled holder never keeps
                    // the previous floor's state.
                    if (floor.hasMore) {
                        holder.getView<TextView>(R.id.tvAllInfo).setVisible()
                        holder.getView<ImageView>(R.id.ivArrow).setVisible()
                    } else {
                        holder.getView<TextView>(R.id.tvAllInfo).setGone()
                        holder.getView<ImageView>(R.id.ivArrow).setGone()
                    }
                }
            }
        }
    }
}
