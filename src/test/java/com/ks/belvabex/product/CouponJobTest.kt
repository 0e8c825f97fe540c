/*
 * Opens the order confirm page through Shop, waits until its coupon line shows the 20 the page
 * starts with, and opens the coupon sheet from the coupon row. Rows in the sheet's RecyclerView
 * are found by text through hasText, which only reaches children that are laid out. Picking the
 * 5-yuan coupon must close the sheet and put 5 on the confirm page.
 */
package com.ks.belvabex.product

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.mine.ui.activity.CouponPopActivity
import com.ks.belvabex.product.Shop.confirmPage
import com.ks.belvabex.product.Shop.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 48, choose a coupon: from the confirm page the coupon sheet lists the user's usable coupons; picking the 5-yuan one sets it on the order. */
@RunWith(RobolectricTestRunner::class)
class CouponJobTest : AppTest() {

    @Test
    fun pickedCouponLowersTheOrderPrice() {
        agree()
        signIn()
        val confirm = confirmPage()
        assertTrue(idleUntil { confirm.findViewById<TextView>(R.id.tvCoupon).text.contains("20") })
        confirm.findViewById<android.view.View>(R.id.itemCouponLay).performClick()
        val pop = open<CouponPopActivity>()
        val rows = pop.findViewById<RecyclerView>(R.id.rcCoupon)
        assertTrue(idleUntil { rows.adapter?.itemCount == 2 && texts(pop).containsAll(listOf("可用优惠券(2)", "新人立减20元")) })
        // Scrolled so that the second row is laid out; until then it may have no child view to
        // search or click.
        rows.scrollToPosition(1)
        assertTrue(idleUntil { (0 until rows.childCount).any { rows.getChildAt(it).hasText("通用券5元") } })

        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.hasText("通用券5元") }.performClick()
        assertTrue(pop.isFinishing)
        assertTrue(idleUntil { confirm.findViewById<TextView>(R.id.tvCoupon).text.contains("5") })
        // 294 is 399 less the product's 100 off and this coupon's 5: 399 − 100 − 5 = 294.
        assertTrue(confirm.findViewById<TextView>(R.id.txt_product_order_confirm_bottom_price).text.toString().startsWith("294"))
    }

    /**
     * findViewsWithText matches descendants whose text contains the string, ignoring case, so a
     * row also matches on part of its text.
     */
    private fun android.view.View.hasText(text: String): Boolean {
        val out = ArrayList<android.view.View>()
        findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return out.isNotEmpty()
    }
}
