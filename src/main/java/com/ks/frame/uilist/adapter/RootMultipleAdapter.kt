/*
 * Multi-type list adapter with load-more support that registers each ItemBinder's type and layout
 * pair when it is constructed.
 */
package com.ks.frame.uilist.adapter

import app.list.ItemBinder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("UNCHECKED_CAST")
class RootMultipleAdapter<T : MultiItemEntity>(
    data: MutableList<T>?
    , var renderObjects: Array<ItemBinder<T>>
) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data), LoadMoreModule {


    init {
        renderObjects?.forEach { renderObject ->
            addItemType(renderObject.type(), renderObject.layout())
        }
    }

    /**
     * Every binder's convert runs for every item, whatever its type, so any per-type filtering
     * happens inside the binders.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        this.renderObjects?.forEach { itemType ->
            itemType.convert(helper, item, this)
        }

    }

}
