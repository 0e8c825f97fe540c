/*
 * Checks two gates in one run. Logged out, the sign-up button must start the SMS login page.
 * Signed in, submitting the order confirm page with no address must toast and start nothing toward
 * payment. The order matters, because signIn() between the halves flips the login state that the
 * first half depends on.
 */
package com.ks.belvabex.product

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import com.ks.belvabex.payment.ui.activity.KsPayActivity
import com.ks.belvabex.product.Shop.confirmPage
import com.ks.belvabex.product.Shop.open
import com.ks.belvabex.product.ui.activity.ProductDetailActivity
import com.ks.lib.route.KsRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The shop's gates: signing up for a product asks a logged-out user to log in; an order without an address goes to no pay sheet. */
@RunWith(RobolectricTestRunner::class)
class ShopRulesTest : AppTest() {

    @Test
    fun signUpNeedsLoginAndSubmitNeedsAnAddress() {
        agree()
        KsRouter.getInstance().build("/ks_belvabex_product/product_detail").withString("id", "9002").navigation()
        val detail = open<ProductDetailActivity>()
        assertTrue(idleUntil { texts(detail).contains("阅读进阶系统课") })
        detail.findViewById<View>(R.id.tv_sign_up).performClick()
        nextStartedOf<LoginGetSmsCodeActivity>()

        signIn()
        val confirm = confirmPage()
        assertTrue(idleUntil { confirm.findViewById<View>(R.id.card_address_empty).isShown })
        // The address card is still the empty one here, so submit meets the no-address rule
        // instead of opening the pay sheet.
        confirm.findViewById<View>(R.id.btn_product_order_confirm_bottom_upload).performClick()
        assertEquals("您还没有填写收货地址", ShadowToast.getTextOfLatestToast())
        // The predicate is never true, so idleUntil runs the full 1000 ms. Any delayed start then
        // has time to happen before the queue is drained.
        idleUntil(1000) { false }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started intent. The also returns from the test once the queue gives null.
        // Any KsPayActivity found before that fails the assertion, while other starts are simply
        // skipped.
        while (true) assertTrue(app.nextStartedActivity?.component?.className.also { if (it == null) return } != KsPayActivity::class.java.name)
    }
}
