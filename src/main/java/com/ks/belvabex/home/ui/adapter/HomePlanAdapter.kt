/*
 * Binds plan items with two row styles: view type 0 uses the default helper and view type 1 uses
 * the audio helper. The init block registers each helper's getItemLayId value as the layout for
 * its type. convert then dispatches on the row's view type. It binds only when the item's dataVo
 * has the class that helper expects, passing the row's absolute position and the click callback.
 */
package com.ks.belvabex.home.ui.adapter

import entity.ClickData
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefault
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultAudio
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultAudioVo
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultVo

class HomePlanAdapter(
    private val onItemClick: (ClickParams<ClickData>) -> Unit
) : BaseMultiItemQuickAdapter<PlanItemType<HomeFloorVo>, BaseViewHolder>() {

    private val defaultHolderLazy = lazy { HomePlanTypeDefault() }

    private val audioHolderLazy = lazy { HomePlanTypeDefaultAudio() }

    private val defaultHolder: HomePlanTypeDefault by defaultHolderLazy
    private val audioHolder: HomePlanTypeDefaultAudio by audioHolderLazy

    /**
     * Registering the layouts here creates both helpers at construction, so their lazy delegates
     * do not defer anything.
     */
    init {
        addItemType(0, defaultHolder.getItemLayId())
        addItemType(1, audioHolder.getItemLayId())
    }

    override fun convert(holder: BaseViewHolder, item: PlanItemType<HomeFloorVo>) {
        // absoluteAdapterPosition counts rows across any concatenated adapters, not just within
        // this one.
        val viewAdapterPosition = holder.absoluteAdapterPosition
        when (holder.itemViewType) {
            0 -> {
                // If dataVo is not a HomePlanTypeDefaultVo, nothing is bound, and a recycled row
                // keeps whatever it last showed.
                if (item.content.dataVo is HomePlanTypeDefaultVo) {
                    defaultHolder.onBindViewHolder(
                        holder,
                        viewAdapterPosition,
                        item.content.dataVo as HomePlanTypeDefaultVo,
                        onItemClick
                    )
                }
            }

            // Only HomePlanTypeDefaultAudioVo is handled; any other dataVo leaves the row unbound.
            1 -> {
                when (item.content.dataVo) {
                    is HomePlanTypeDefaultAudioVo -> {
                        audioHolder.onBindViewHolder(
                            holder,
                            viewAdapterPosition,
                            item.content.dataVo as HomePlanTypeDefaultAudioVo,
                            onItemClick
                        )
                    }
                }
            }
        }
    }
}
