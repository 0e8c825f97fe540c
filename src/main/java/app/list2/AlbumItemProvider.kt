/*
 * Binds a Story into the album row layout as view type 3 and writes its name onto the bbb button.
 */
package app.list2

import android.widget.Button
import app.list.ItemBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.uilist.R
import com.ks.frame.uilist.test.Story

object AlbumItemProvider : ItemBinder<Story> {
    override fun layout(): Int = R.layout.test_adapter_item_ablum

    override fun type(): Int = 3
    override fun convert(helper: BaseViewHolder, item: Story, adapter: BaseQuickAdapter<Story, BaseViewHolder>?) {
        // getViewOrNull lets a layout without bbb skip setting the text without failing.
        helper.getViewOrNull<Button>(R.id.bbb)?.text = item.name
    }
}
