package com.ks.belvabex.mine

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.ui.activity.MineCouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The 1003 rule (jobs 8, 9): a session the server no longer knows (logged out elsewhere) signs the app out and opens the login page. */
@RunWith(RobolectricTestRunner::class)
class SessionEndedTest : AppTest() {

    @Test
    fun unknownTokenSignsTheAppOut() {
        agree()
        signIn("13800138010")
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        // the same session logged out on the server by another client
        val logout = postAsUser("ledu/userapi/login/logout", "{}")
        assertEquals(200, logout.responseCode)
        assertFalse(server.signedIn("13800138010"))

        KsRouterHelper.userCouponPage(0)
        Robolectric.buildActivity(MineCouponActivity::class.java, nextStarted()).setup()

        nextStartedOf<LoginGetSmsCodeActivity>()
        assertTrue(idleUntil { !BaseAbsApplication.isLogined() })
    }
}
