/*
 * Signs in while the server issues tokens that last only 4 seconds, then raises the lifetime to an
 * hour. It then sleeps past the first token's expiry and opens the coupon page. The coupon list
 * must still load and the token must change, which shows it was refreshed. The user must still be
 * signed in.
 */
package com.ks.belvabex.login

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.ui.activity.MineCouponActivity
import component.network.TokenHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 9: a request made with an expired token refreshes it with the refresh token and then gets its answer; the user stays signed in. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshJobTest : AppTest() {

    @Test
    fun expiredTokenIsRefreshedAndTheRequestSucceeds() {
        agree()
        // The short lifetime applies to the token issued at this sign-in. It is raised right
        // after, so the refreshed token lasts 3,600,000 ms, one hour.
        server.setTokenLifetime(4_000)
        signIn("13800138009")
        val signedInAt = System.currentTimeMillis()
        server.setTokenLifetime(3_600_000)
        // The first sign-in also starts the profile page. Taking its intent here keeps nextStarted
        // below pointed at the coupon page.
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        val expired = TokenHolder.token
        // Sleeps until 4.5 s have passed since sign-in, which is half a second past expiry. If
        // sign-in and setup took 1.2 s, it sleeps 3.3 s. If they already took longer than 4.5 s,
        // maxOf keeps the sleep at 0.
        Thread.sleep(maxOf(0, 4_500 - (System.currentTimeMillis() - signedInAt)))

        KsRouterHelper.userCouponPage(0)
        val coupons = Robolectric.buildActivity(MineCouponActivity::class.java, nextStarted()).setup().get()

        assertTrue(idleUntil { texts(coupons).contains("新人立减20元") })
        // A changed token shows the coupon request went through a refresh rather than reusing the
        // expired one.
        assertNotEquals(expired, TokenHolder.token)
        assertTrue(BaseAbsApplication.isLogined())
    }
}
