/*
 * Item binder for list view type 1 that inflates test_adapter_item and leaves each row's views
 * unchanged, since convert binds nothing from the RootEntity.
 */
package app.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.uilist.R
import com.ks.frame.uilist.entry.RootEntity

object ListItemDelegate : ItemBinder<RootEntity> {
    override fun type(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.test_adapter_item
    }

    override fun convert(
        helper: BaseViewHolder,
        item: RootEntity,
        adapter: BaseQuickAdapter<RootEntity, BaseViewHolder>?
    ) {
    }
}
