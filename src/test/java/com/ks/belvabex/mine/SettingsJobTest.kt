package com.ks.belvabex.mine

import android.content.Intent
import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.belvabex.mine.ui.fragment.AboutUsFragment
import com.ks.belvabex.mine.ui.fragment.SettingFragment
import com.ks.belvabex.mine.ui.fragment.WriteOffFragment
import diskcache.DiskManagerBase
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings, after the start: the settings screen shows the app's version and the cache held; its About row opens About us with the version; back from it, the account cancellation row opens its page. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest : AppTest() {

    @Test
    fun aboutRowAndAboutPageShowTheAppVersion() {
        agree()
        // what the two cache folders settings counts hold: 300 KB and 120 KB
        File(DiskManagerBase.getInstance().getType(258).getDirectory(), "held").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(300 * 1024))
        File(DiskManagerBase.getInstance().getType(275).getDirectory(), "held").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(120 * 1024))
        // the intent KsRouterHelper.mineSettingPage's route gives: the class and its source page
        val started = Intent(RuntimeEnvironment.getApplication(), MineSettingActivity::class.java).putExtra("source_page", "yw_mine")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, started).setup().get()
        val version = settings.packageManager.getPackageInfo(settings.packageName, 0).versionName!!

        assertTrue(idleUntil { texts(settings).contains("V${version}版本") })
        assertTrue(idleUntil { texts(settings).contains("420KB") })

        settings.findViewById<View>(com.ks.belvabex.mine.R.id.arrow_about).performClick()
        val host = settings.supportFragmentManager.findFragmentById(com.ks.belvabex.mine.R.id.nav_host_fragment)!!
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is AboutUsFragment })
        assertTrue(idleUntil { texts(settings).any { it.startsWith("版本:") && it.endsWith(version) } })
        // back from About us, the settings rows still work: the account cancellation row opens its page
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is SettingFragment })
        settings.findViewById<View>(com.ks.belvabex.mine.R.id.arrow_write_off).performClick()
        assertTrue(idleUntil { host.childFragmentManager.primaryNavigationFragment is WriteOffFragment })
    }
}
