/*
 * Signs a number in, opens settings through the router and builds the started MineSettingActivity,
 * then presses the exit row and the confirm button of the dialog that follows. The session is
 * asserted on the server before the click, so the final signedIn false shows that the logout was
 * ended there and was not missing from the start.
 */
package com.ks.belvabex.mine

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 8: settings' "log out", confirmed, ends the session on the server and signs the app out; the settings page closes. */
@RunWith(RobolectricTestRunner::class)
class LogoutJobTest : AppTest() {

    @Test
    fun logoutEndsTheSessionOnTheServerAndInTheApp() {
        agree()
        signIn("13800138008")
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        KsRouterHelper.mineSettingPage("yw_my_center")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, nextStarted()).setup().get()
        assertTrue(server.signedIn("13800138008"))

        val exit = settings.findViewById<View>(R.id.tv_exit)
        assertEquals(View.VISIBLE, exit.visibility)
        exit.performClick()
        settings.findViewById<View>(com.ks.component.ui.R.id.tv_confirm).performClick()

        // The page's finishing is polled with idleUntil, not asserted straight after the confirm
        // click.
        assertTrue(idleUntil { settings.isFinishing })
        assertFalse(BaseAbsApplication.isLogined())
        assertFalse(server.signedIn("13800138008"))
    }
}
