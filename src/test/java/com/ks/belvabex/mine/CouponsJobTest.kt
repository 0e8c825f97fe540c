/*
 * Signs in a new user and takes the profile-page intent. It then opens the coupon page and waits
 * for the unused tab's label and first coupon to show. Next it checks the unused tab's adapter
 * holds two coupons. Finally it scrolls to the second coupon and waits for its title.
 */
package com.ks.belvabex.mine

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.ui.activity.MineCouponActivity
import com.ks.belvabex.mine.ui.fragment.CouponFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 37: my coupons lists the user's unused coupons from the server, and the unused tab counts them. */
@RunWith(RobolectricTestRunner::class)
class CouponsJobTest : AppTest() {

    @Test
    fun myCouponsListsTheServedUnusedCoupons() {
        agree()
        signIn("13800138037")
        // A first sign-in starts the profile page. Taking that intent first keeps it from being
        // read as the coupon page.
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        KsRouterHelper.userCouponPage(2)
        val open = nextStarted()
        assertEquals(MineCouponActivity::class.java.name, open.component!!.className)
        val coupons = Robolectric.buildActivity(MineCouponActivity::class.java, open).setup().get()

        // The tab label carries the number of unused coupons in parentheses, 2 here, which matches
        // the adapter count checked below.
        assertTrue(idleUntil { texts(coupons).containsAll(listOf("未使用(2)", "新人立减20元")) })
        // the unused tab's list, scrolled on to its second coupon
        val unused = coupons.supportFragmentManager.fragments[0] as CouponFragment
        assertEquals(2, unused.adapter.itemCount)
        // RecyclerView binds only rows that are laid out, so the second coupon's title becomes
        // text only once the list scrolls to position 1.
        unused.requireView().findViewById<RecyclerView>(R.id.rcCoupon).scrollToPosition(1)
        assertTrue(idleUntil { texts(coupons).contains("通用券5元") })
    }
}
