/*
 * Signs in, opens settings and navigates to the cancellation fragment, then checks two of its
 * actions through the intents they start. The agreement row must start CommonWebviewActivity with
 * its title extra and a web_url holding the agreement's name parameter. The call button starts
 * disabled, becomes enabled once the risk box is ticked, and its click then starts a dial intent
 * with a tel: URI.
 */
package com.ks.belvabex.mine

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.belvabex.mine.ui.fragment.WriteOffFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 44: settings' account cancellation page opens the cancellation agreement; the hotline call needs the risks ticked first. */
@RunWith(RobolectricTestRunner::class)
class WriteOffJobTest : AppTest() {

    @Test
    fun cancellationPageShowsTheAgreementAndTheHotline() {
        agree()
        signIn("13800138044")
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        KsRouterHelper.mineSettingPage("yw_my_center")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, nextStarted()).setup().get()
        settings.findViewById<View>(R.id.arrow_write_off).performClick()
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is WriteOffFragment })

        settings.findViewById<View>(R.id.ll_agreement).performClick()
        val web = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, web.component!!.className)
        assertEquals("注销协议", web.getStringExtra("titleName"))
        assertTrue(web.getStringExtra("web_url")!!.contains("name=ld_account_cancellation_agreement"))

        val call = settings.findViewById<View>(R.id.tv_call)
        // Disabled is asserted first, and the box is then set through isChecked without a click,
        // so the button's enabling has to follow the checked state alone.
        assertFalse(call.isEnabled)
        settings.findViewById<CheckBox>(R.id.check_risk).isChecked = true
        assertTrue(call.isEnabled)
        call.performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertTrue(dial.dataString!!.startsWith("tel:"))
    }
}
