package com.ks.belvabex.mine

import android.content.Intent
import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.belvabex.mine.ui.fragment.AboutUsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings, after the start: the settings screen shows the app's version; its About row opens About us with it. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest : AppTest() {

    @Test
    fun aboutRowAndAboutPageShowTheAppVersion() {
        agree()
        // the intent KsRouterHelper.mineSettingPage's route gives: the class and its source page
        val started = Intent(RuntimeEnvironment.getApplication(), MineSettingActivity::class.java).putExtra("source_page", "yw_mine")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, started).setup().get()
        val version = settings.packageManager.getPackageInfo(settings.packageName, 0).versionName!!

        assertTrue(idleUntil { texts(settings).contains("V${version}版本") })

        settings.findViewById<View>(com.ks.belvabex.mine.R.id.arrow_about).performClick()
        val host = settings.supportFragmentManager.findFragmentById(com.ks.belvabex.mine.R.id.nav_host_fragment)!!
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is AboutUsFragment })
        assertTrue(idleUntil { texts(settings).any { it.startsWith("版本:") && it.endsWith(version) } })
    }
}
