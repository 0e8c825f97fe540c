/*
 * Lists the user's saved delivery addresses. convert joins the address parts into one line, shows
 * the receiver, shows the phone masked or in full, and shows the default badge from defaults. For
 * the selected item it shows the selection marker and removes the card's left margin; other items
 * get a 14dp left margin. onBindViewHolder adds a throttled listener to the icon. On a tap, the
 * listener reads the bean at the bound position, and when addrId is present it reports an edit
 * event and opens the address page with that id as a Long.
 */
package com.ks.belvabex.product.ui.adapter

import android.view.View
import android.widget.LinearLayout
import app.util.dp2px
import util.setThrottledClickListener
import app.util5.isPhoneNumber
import app.util5.maskPhone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.ktx.uploadButtonClickEventForAny
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.R
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean

/**
 * 商品用户收件地址
 */
class ProductUserAddressAdapter :
    BaseQuickAdapter<ProductDefaultAddressBean, BaseViewHolder>(R.layout.product_item_user_address) {

    override fun convert(helper: BaseViewHolder, item: ProductDefaultAddressBean) {

        // The parts are joined with no separator, e.g. province A, city B, county C and addr D
        // give "ABCD"; through the string template, a null part shows as the text "null".
        val userAddress =
            "${item.provinceName}${item.cityName}${item.countyName}${item.addr}"
        helper.setText(R.id.txt_item_user_address_name, item.receiver)
            .setText(R.id.txt_item_user_address_detail, userAddress)
        val mobile = item.mobile
        // A null mobile clears the phone text. Strings that pass isPhoneNumber are
        // masked, and any other string is shown in full.
        if (mobile != null) {
            if (mobile.isPhoneNumber()) {
                helper.setText(R.id.txt_user_address_phone_number, item.mobile?.maskPhone())
            } else {
                helper.setText(R.id.txt_user_address_phone_number, item.mobile)
            }
        } else {
            helper.setText(R.id.txt_user_address_phone_number, "")
        }



        helper.setVisible(R.id.img_item_user_address_default, item.defaults)


        if (item.selected) {
            helper.getView<View>(R.id.rlayout_product_user_address_selected).visibility =
                View.VISIBLE
            val linearLayout = helper.getView<View>(R.id.clayout_product_user_address)
            // The cast needs the card's layout params to be LinearLayout.LayoutParams; the params
            // are assigned back so that the margin change takes effect.
            val layoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = 0
            linearLayout.layoutParams = layoutParams
        } else {
            helper.getView<View>(R.id.rlayout_product_user_address_selected).visibility = View.GONE
            val linearLayout = helper.getView<View>(R.id.clayout_product_user_address)
            val layoutParams = linearLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = context.dp2px(14)
            linearLayout.layoutParams = layoutParams
        }
    }

    /**
     * The listener is attached after super binds and captures this bind's position;
     * onEditAddressClick looks up data at that index only when tapped.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.getView<View>(R.id.img_item_user_address_icon).setThrottledClickListener {
            onEditAddressClick(position)
        }
    }

    private fun onEditAddressClick(position: Int) {
        val item = data[position]
        // Nothing happens when the bean or its addrId is null; otherwise addrId goes through
        // toLong, e.g. "42" becomes 42L.
        item?.let {
            item.addrId?.let {
                val userAddress = it.toLong()
                uploadButtonClickEventForAny("yw_my_address", "edit_address")

                // newUserAddressFlag false is passed together with the id, so the page is opened
                // for this existing address.
                KsRouterHelper.newOrEditUserAddressPage(newUserAddressFlag = false, addrId = userAddress)
            }
        }
    }


}
