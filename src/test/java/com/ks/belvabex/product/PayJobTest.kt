package com.ks.belvabex.product

import android.view.View
import android.widget.TextView
import com.ks.belvabex.AppTest
import com.ks.belvabex.payment.ui.activity.KsPayActivity
import com.ks.belvabex.product.ui.activity.ProductRegisterSuccessActivity
import com.ks.belvabex.product.Shop.toPaySheet
import com.ks.frame.pay._KSPActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 51, pay: the sheet shows the confirm page's pay price (the best coupon taken off) and offers the server's cashier types; WeChat without the WeChat app places no order;
 * Alipay places the order and hands it to the payment page; billing answers unpaid (the sheet closes unpaid);
 * a paid order (the test's own markPaid) is reported paid by the status poll, and the register-success page opens for it.
 */
@RunWith(RobolectricTestRunner::class)
class PayJobTest : AppTest() {

    @Test
    fun alipayOrderStaysUnpaidUntilPaid() {
        agree()
        signIn()
        toPaySheet()
        val sheet = Robolectric.buildActivity(KsPayActivity::class.java, nextStartedOf<KsPayActivity>()).setup().get()
        assertTrue(idleUntil { sheet.findViewById<View>(R.id.ll_wechat).isShown && sheet.findViewById<View>(R.id.ll_alipay).isShown })
        assertEquals("￥279", sheet.findViewById<TextView>(R.id.txt_product_dialog_paylist_price).text.toString())

        sheet.findViewById<View>(R.id.btn_product_dialog_paylist_confirm_pay).performClick()
        assertEquals(sheet.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast())
        assertNull(server.lastTradeNo())

        sheet.findViewById<View>(R.id.ll_alipay).performClick()
        sheet.findViewById<View>(R.id.btn_product_dialog_paylist_confirm_pay).performClick()
        Robolectric.buildActivity(_KSPActivity::class.java, nextStartedOf<_KSPActivity>()).setup()
        assertTrue(idleUntil { sheet.isFinishing })
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        assertTrue(server.lastTradeNo() != null)

        // again, and the order is paid (the test's own markPaid) before the payment page answers: the status poll finds it paid
        val confirm = Shop.confirmPage()
        assertTrue(idleUntil { texts(confirm).contains("张三") })
        confirm.findViewById<View>(R.id.btn_product_order_confirm_bottom_upload).performClick()
        val again = Robolectric.buildActivity(KsPayActivity::class.java, nextStartedOf<KsPayActivity>()).setup().get()
        assertTrue(idleUntil { again.findViewById<View>(R.id.ll_alipay).isShown })
        val unpaid = server.lastTradeNo()
        again.findViewById<View>(R.id.ll_alipay).performClick()
        again.findViewById<View>(R.id.btn_product_dialog_paylist_confirm_pay).performClick()
        val payPage = nextStartedOf<_KSPActivity>()
        assertTrue(server.lastTradeNo() != unpaid && markPaid(server.lastTradeNo()!!))
        Robolectric.buildActivity(_KSPActivity::class.java, payPage).setup()
        val success = nextStartedOf<ProductRegisterSuccessActivity>()
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(server.lastTradeNo(), success.getStringExtra("register_success_page_tradeno"))
    }
}
