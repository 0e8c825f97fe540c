/*
 * Places an order with Alipay through Shop, takes its trade number from the server, and opens the
 * order list through the router to find the product and that number. The order is then marked paid
 * before its detail button is pressed, so the logistics page shows the shipping stage and the
 * order's address.
 */
package com.ks.belvabex.product

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.Shop.placeOrderWithAlipay
import com.ks.belvabex.product.ui.activity.ProductLogisticsInfoActivity
import com.ks.belvabex.product.ui.activity.ProductOrderListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 49, my orders and logistics: a placed order is listed with its number; once paid, its logistics page shows the parcel's progress and the order's address. */
@RunWith(RobolectricTestRunner::class)
class OrderListJobTest : AppTest() {

    @Test
    fun placedOrderIsListedAndItsLogisticsShowTheParcel() {
        agree()
        signIn()
        placeOrderWithAlipay()
        // Polled until the server has recorded an order; the non-null assertion on the next line
        // relies on this passing.
        assertTrue(idleUntil { server.lastTradeNo() != null })
        val tradeNo = server.lastTradeNo()!!

        KsRouterHelper.orderList()
        val list = open<ProductOrderListActivity>()
        assertTrue(idleUntil { texts(list).containsAll(listOf("阅读进阶系统课", "订单编号：$tradeNo")) })

        // Marked paid after the list has shown the order, so the logistics page opened next
        // reflects the paid state.
        markPaid(tradeNo)
        list.findViewById<View>(R.id.btn_item_product_order_list_order_detail).performClick()
        val logistics = open<ProductLogisticsInfoActivity>()
        assertTrue(idleUntil { texts(logistics).containsAll(listOf("张三", "北京市北京城区朝阳区建国路1号", "商家已接单，等待发货")) })
    }
}
