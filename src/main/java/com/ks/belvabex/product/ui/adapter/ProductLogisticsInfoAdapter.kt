/*
 * Binds one shipment-tracking entry into a timeline row, with styling driven by two flags on the
 * bean. isFirstPosition picks the highlighted or default circle icon and status text color.
 * isLastPosition decides whether the connecting indicator shows and whether the row container gets
 * a rounded-bottom background with bottom padding or a plain white one. Each flag's two branches
 * set the same properties, so the styling of a recycled row never carries over from an earlier
 * item.
 */
package com.ks.belvabex.product.ui.adapter

import android.view.View
import app.util.Logger
import app.util.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.product.R
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoItemBean

/**
 * 商品物流详情
 */
class ProductLogisticsInfoAdapter :
    BaseQuickAdapter<ProductLogisticsInfoItemBean, BaseViewHolder>(R.layout.product_item_logistics_info) {
    override fun convert(helper: BaseViewHolder, item: ProductLogisticsInfoItemBean) {
        // Only the first entry gets the selected icon and the orange status color; every other
        // entry is reset to the default icon and grey.
        if (item.isFirstPosition) {
            helper.setImageResource(
                R.id.img_logistics_info_circle,
                R.drawable.product_logistics_info_icon_selected
            )
                .setTextColor(
                    R.id.txt_logistics_info_current_state,
                    context.resources.getColor(com.ks.component.ui.R.color.ui_color_fe7401)
                )
        } else {
            helper.setImageResource(
                R.id.img_logistics_info_circle,
                R.drawable.product_logistics_info_icon_default
            )
                .setTextColor(
                    R.id.txt_logistics_info_current_state,
                    context.resources.getColor(com.ks.component.ui.R.color.ui_color_9b9b9b)
                )
        }

        helper.setText(R.id.txt_logistics_info_current_state, item.content)
            .setText(R.id.txt_logistics_info_current_time, item.time)
        // The bean is stored as the container view's tag, so anything holding that view can read
        // back the bound item.
        helper.getView<View>(R.id.cllayout_logistics_info).tag = item
        Logger.e("item.isLastPosition:   ${item.isLastPosition}","dev")

        // The last row hides the indicator, so the line stops at the final entry, and it adds
        // dp2px(10) of bottom padding under the rounded background; other rows reset the padding
        // to 0.
        if (item.isLastPosition) {
            helper.getView<View>(R.id.view_logistics_info_current_indicator).visibility = View.GONE
            val clLayout = helper.getView<View>(R.id.cllayout_logistics_info)
            clLayout.setBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_bottom_r9)
            clLayout.setPadding(0, 0, 0, clLayout.dp2px(10))
        } else {
            helper.getView<View>(R.id.view_logistics_info_current_indicator).visibility = View.VISIBLE
            val clLayout = helper.getView<View>(R.id.cllayout_logistics_info)
            clLayout
                .setBackgroundColor(context.resources.getColor(com.ks.belvabex.base.R.color.white))
            clLayout.setPadding(0, 0, 0, 0)
        }
    }
}
