/*
 * Buys product 9002 through the shared Shop walk and marks the resulting trade paid. It then
 * reopens the product page to check that the paid state reaches its button, and that the button
 * leads to the teacher page.
 */
package com.ks.belvabex.product

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.Shop.placeOrderWithAlipay
import com.ks.belvabex.product.ui.activity.ProductDetailActivity
import com.ks.belvabex.product.ui.activity.ProductRegisterSuccessActivity
import com.ks.lib.route.KsRouter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 50, after purchase: once the order is paid, the product page's button opens the register-success page with the teacher the server assigns. */
@RunWith(RobolectricTestRunner::class)
class RegisterSuccessJobTest : AppTest() {

    @Test
    fun paidProductLeadsToItsTeacher() {
        agree()
        signIn()
        placeOrderWithAlipay()
        // The trade number exists only once the pay request reaches the server. Waiting here keeps
        // lastTradeNo()!! from throwing on null before markPaid.
        assertTrue(idleUntil { server.lastTradeNo() != null })
        markPaid(server.lastTradeNo()!!)

        KsRouter.getInstance().build("/ks_belvabex_product/product_detail").withString("id", "9002").navigation()
        val detail = open<ProductDetailActivity>()
        // The expected label is read from resources, not written as a literal, so the check
        // follows a change to the string's wording.
        val joined = detail.getString(R.string.product_sign_up_success)
        assertTrue(idleUntil { texts(detail).contains(joined) })
        detail.findViewById<View>(R.id.tv_sign_up).performClick()
        val success = open<ProductRegisterSuccessActivity>()
        // Both the teacher's name and the experience line must show, since the page fills them
        // from the server's answer.
        assertTrue(idleUntil { texts(success).contains("五年少儿阅读教学经验") && texts(success).contains("王芳老师") })
    }
}
