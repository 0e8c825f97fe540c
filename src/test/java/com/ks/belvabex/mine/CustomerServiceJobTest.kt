/*
 * Signs in, builds the main tabs, and switches to the person tab. It taps the customer-service row
 * and checks the started web intent: its title and the full service address, which carries the
 * user id and the signed-in phone number. Last, it builds that web page.
 */
package com.ks.belvabex.mine

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.home.R
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 39: the person tab's customer-service row asks the server for the service page and opens it in the web view. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class CustomerServiceJobTest : AppTest() {

    @Test
    fun serviceRowOpensTheServedServicePage() {
        val main = agree()
        signIn("13800138039")
        // Taking the profile-page intent started by the first sign-in leaves the service page as
        // the next web intent.
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        // The main tabs are built only after sign-in, so the person tab shows a signed-in user.
        val tabs = mainTabs(main).get()
        tabs.findViewById<View>(R.id.ll_person).performClick()
        tabs.findViewById<View>(R.id.hpt_kefu).performClick()

        val web = nextStartedOf<CommonWebviewActivity>()
        assertEquals("客服", web.getStringExtra("titleName"))
        // The whole address must match: the API host, then h5/kefu with a numeric userId and the
        // signed-in phone as mobile. Regex.escape keeps the dots and slashes in the host literal.
        assertTrue(web.getStringExtra("web_url")!!.matches(Regex(Regex.escape(System.getProperty("ks.api.host")!!) + "h5/kefu\\?userId=\\d+&mobile=13800138039")))
        // Building the web page from that intent checks that it starts without throwing.
        Robolectric.buildActivity(CommonWebviewActivity::class.java, web).setup()
    }
}
