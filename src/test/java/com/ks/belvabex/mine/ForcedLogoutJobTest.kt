/*
 * Drives the app under Robolectric from consent and SMS sign-in to the main tabs, then has the
 * test server ban the signed-in number so that the request made by opening the person tab is
 * refused. The refusal shows up as a started GlobalLoginOutActivity carrying code 2000, which the
 * test builds from that same intent to check the ban text and press its button. The ban must come
 * after sign-in and before the tab click, or no request is refused.
 */
package com.ks.belvabex.mine

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.home.R as HomeR
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.GlobalLoginOutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 7: a request refused with 4025 (account banned) opens the forced-logout notice; its button logs out and opens the login page. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class ForcedLogoutJobTest : AppTest() {

    @Test
    fun bannedAccountGetsTheNoticeAndIsLoggedOut() {
        val main = agree()
        signIn("13800138007")
        // Consumes the profile-completion start that a fresh sign-in triggers, before the tabs and
        // the notice are checked.
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        val tabs = mainTabs(main).get()
        server.ban("13800138007")
        tabs.findViewById<View>(HomeR.id.ll_person).performClick()

        val open = nextStartedOf<GlobalLoginOutActivity>()
        assertEquals(2000, open.getIntExtra("global_login_out_code", -1))
        val notice = Robolectric.buildActivity(GlobalLoginOutActivity::class.java, open).setup().get()
        assertTrue(texts(notice).any { it.startsWith("该账户已封禁") })

        notice.findViewById<View>(R.id.btn).performClick()
        nextStartedOf<LoginGetSmsCodeActivity>()
        assertTrue(notice.isFinishing)
        assertFalse(BaseAbsApplication.isLogined())
        assertFalse(server.signedIn("13800138007"))
    }
}
