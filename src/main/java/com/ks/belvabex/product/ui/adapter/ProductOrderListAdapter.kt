/*
 * Binds one purchased-order entry as an ItemBinder that reports view type 1 and its own row
 * layout. convert fills the order number, product name, start date and price, where the date is
 * termStartTime formatted with the pattern in the product_product_start_date string. It then loads
 * the product icon as webp and wires throttled click listeners. The copy button puts orderNo on
 * the clipboard and shows a toast. The logistics button appears only for orders with a training
 * aid; it reports a click event and then routes to the logistics page with aidsTradeNo.
 */
package com.ks.belvabex.product.ui.adapter

import android.content.Context
import android.view.View
import app.list.ItemBinder
import app.util.copyToClipboard
import app.util.formatDate
import app.util.showShortToast
import util.setThrottledClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.uploadButtonClickEventForAny
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.R
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean

/**
 * 商品订单列表
 */
class ProductOrderListAdapter(val context: Context) :
    ItemBinder<ProductMineOrderListItemBean> {
    override fun layout(): Int = R.layout.product_item_oder_list
    override fun type(): Int = 1


    override fun convert(
        helper: BaseViewHolder,
        item: ProductMineOrderListItemBean,
        adapter: BaseQuickAdapter<ProductMineOrderListItemBean, BaseViewHolder>?
    ) {
        helper.setText(R.id.txt_item_product_order_list_number, "订单编号：${item.orderNo}")
            .setText(R.id.txt_item_product_order_list_title, item.productName)
            .setText(
                R.id.txt_item_product_order_list_course_date, item.termStartTime.formatDate(
                    context.getString(R.string.product_product_start_date)
                )
            )
            .setText(R.id.txt_item_product_order_list_order_price_price, "\uffe5 ${item.realPayPrice}")

        val icon = helper.getView<SimpleDraweeView>(R.id.img_item_product_order_list_icon)
        icon.setImageUriWebp(item.iconUrl)

        // The listener is replaced on every bind, so on a reused row it captures the current
        // item's orderNo.
        helper.getView<View>(R.id.btn_item_product_order_copy).setThrottledClickListener {
            context.copyToClipboard(item.orderNo)
            context.showShortToast("复制成功")
        }

        //查看物流详情
        val logisticsInfoBtn = helper.getView<View>(R.id.btn_item_product_order_list_order_detail)
        // Any value other than 1 hides the button; a GONE view takes no clicks, so a listener left
        // from an earlier item on a reused row cannot fire.
        if (item.isBuyTrainingAid == 1) {
            logisticsInfoBtn.visibility = View.VISIBLE
            logisticsInfoBtn.setThrottledClickListener {
                // The click event is reported before navigation starts.
                uploadButtonClickEventForAny("yw_order_list", "check")
                KsRouterHelper.logisticsInfo(item.aidsTradeNo)
            }
        } else {
            logisticsInfoBtn.visibility = View.GONE
        }
    }
}
