/*
 * Debug screen for the product module. initData2 sets the toolbar title and binds each button in
 * the layout to a handler, and most handlers route through KsRouterHelper to a product-module
 * page. The layout binding and EmptyViewModel come from the AbsActivity type parameters. initView2
 * and initListeners are left empty, so all wiring happens in initData2.
 */
package com.ks.belvabex.product.ui.activity

import android.view.View
import android.widget.TextView
import com.ks.component.ui.R
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.databinding.ProductActivityMainBinding
import app.util.showShortToast

class DebugProductActivity : AbsActivity<ProductActivityMainBinding, EmptyViewModel>() {

    override fun initView2() {

    }

    override fun initData2() {
        // The title view id comes from the shared UI library's R, imported here in place of the
        // product module's R. The ?. operator skips the assignment if the layout has no such view.
        findViewById<TextView>(R.id.txt_toolbar_center_title)?.text = "商品模块调试类"

        binding.btnProductMainCheckLogin.setOnClickListener {
            onCheckLoginClick(it)
        }

        binding.btnProductMainProductDetail.setOnClickListener {
            onProductDetailClick(it)
        }

        binding.btnProductMainOrderConfirm.setOnClickListener {
            onOrderConfirmClick(it)
        }

        binding.btnProductMainOrderDetail.setOnClickListener {
            onOrderDetailClick(it)
        }

        binding.btnProductMainMineOrder.setOnClickListener {
            onMineOrderClick(it)
        }

        binding.btnProductMainUseraddress.setOnClickListener {
            onUserAddressClick(it)
        }

        binding.btnProductMainRegisterSuccess.setOnClickListener {
            onRegisterSuccessClick(it)
        }
    }

    override fun initListeners() {

    }

    /**
     * Shows a toast if the user info provider reports a login, otherwise opens the login page
     * through the router.
     */
    private fun onCheckLoginClick(view: View) {
        if (getUserInfoProvider().isLogined()) {
            this.showShortToast("已经登录")
        } else {
            KsRouterHelper.loginPage()
        }
    }

    private fun onProductDetailClick(view: View) {
        // Opens the detail page for a fixed product id, with an empty second argument.
        KsRouterHelper.productDetail("86374709","")
    }

    private fun onOrderConfirmClick(view: View) {

    }

    private fun onOrderDetailClick(view: View) {
        KsRouterHelper.logisticsInfo("")
    }

    private fun onMineOrderClick(view: View) {
        KsRouterHelper.orderList()
    }

    private fun onUserAddressClick(view: View) {
        KsRouterHelper.userAddressPage()
    }

    private fun onRegisterSuccessClick(view: View) {

    }
}
