/*
 * Opens settings and taps the agreements row, which navigates inside the settings' navigation host
 * to AgreementFragment. Each of three rows is then tapped in turn. Each tap must start the web
 * view with the row's title and an address that names that agreement.
 */
package com.ks.belvabex.mine

import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.belvabex.mine.ui.fragment.AgreementFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 42: settings' agreements page opens the privacy policy, the user agreement and the child protection rules in the web view. */
@RunWith(RobolectricTestRunner::class)
class AgreementsJobTest : AppTest() {

    @Test
    fun agreementRowsOpenTheAgreementPages() {
        agree()
        KsRouterHelper.mineSettingPage("yw_my_center")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, nextStarted()).setup().get()
        settings.findViewById<View>(R.id.arrow_agreement).performClick()
        // The agreements page is a navigation destination inside nav_host_fragment, not an
        // activity. The check therefore asks the host's child manager for its primary navigation
        // fragment.
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is AgreementFragment })

        // Each triple is a row id, the title that row must pass, and the agreement name its
        // address must carry. The child-protection row is expected to pass an empty title.
        for ((row, title, name) in listOf(
            Triple(R.id.arrow_secret, "隐私政策", "ld_privacy_policy"),
            Triple(R.id.arrow_service, "用户协议", "ld_service_agreement"),
            Triple(R.id.arrow_child_protect, "", "ld_child_protection_policy"))) {
            settings.findViewById<View>(row).performClick()
            // Each row's tap starts its own web intent, which is read before the next row is
            // tapped.
            val web = nextStarted()
            assertEquals(CommonWebviewActivity::class.java.name, web.component!!.className)
            assertEquals(title, web.getStringExtra("titleName"))
            // contains, not equality, is used because the address has a host before this path.
            assertTrue(web.getStringExtra("web_url")!!.contains("/h5/v2/agreement/home?name=$name&app=ledu"))
        }
    }
}
