/*
 * Walks the settings pages inside one MineSettingActivity, using the nav host's primary navigation
 * fragment to tell which page is shown after each click or back press. The recommendation switch
 * is turned off, its stored value is read back through KvUtils, and reopening the page must show
 * the switch from that stored value. Camera permission is granted through Robolectric's shadow
 * before the privacy page opens, so its camera and microphone status texts differ. The camera row
 * must then launch the system app-details screen for this package.
 */
package com.ks.belvabex.mine

import android.Manifest
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.util5.KvUtils
import com.ks.belvabex.AppTest
import com.suke.widget.SwitchButton
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.belvabex.mine.ui.fragment.AgreementFragment
import com.ks.belvabex.mine.ui.fragment.PersonalServiceManagerFragment
import com.ks.belvabex.mine.ui.fragment.PrivateSettingFragment
import com.ks.belvabex.mine.ui.fragment.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 43: personalised recommendation switched off in settings is stored and shown off when the page opens again;
 * the privacy settings show which permissions the app holds and open the system's app details.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsJobTest : AppTest() {

    @Test
    fun recommendationSwitchIsStoredAndPermissionsAreShown() {
        agree()
        KsRouterHelper.mineSettingPage("yw_my_center")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, nextStarted()).setup().get()
        val host = settings.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Reads the fragment anew on each call, because navigation replaces the primary fragment
        // and a kept value would still be the first page.
        fun shown() = host.childFragmentManager.primaryNavigationFragment

        settings.findViewById<View>(R.id.arrow_personal_service).performClick()
        assertTrue(idleUntil { shown() is PersonalServiceManagerFragment })
        val switch = settings.findViewById<SwitchButton>(R.id.btn_recommend_switch)
        assertTrue(switch.isChecked)
        switch.toggle()   // a tap on the switch
        // The default true means a missing key reads as on, so this passes only once the switch
        // has written false.
        assertTrue(idleUntil { !KvUtils.getBoolean("personal_service_switch", true) })
        settings.findViewById<View>(com.ks.component.ui.R.id.fl_back).performClick()
        assertTrue(idleUntil { shown() is SettingFragment })
        settings.findViewById<View>(R.id.arrow_personal_service).performClick()
        assertTrue(idleUntil { shown() is PersonalServiceManagerFragment })
        // Looked up again rather than reusing the earlier switch, so the check is made on the view
        // of the page opened the second time.
        assertFalse(settings.findViewById<SwitchButton>(R.id.btn_recommend_switch).isChecked)
        settings.findViewById<View>(com.ks.component.ui.R.id.fl_back).performClick()
        assertTrue(idleUntil { shown() is SettingFragment })

        // Granted before the privacy page opens, so the page's status texts reflect it; the
        // microphone permission is left ungranted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        settings.findViewById<View>(R.id.arrow_agreement).performClick()
        assertTrue(idleUntil { shown() is AgreementFragment })
        settings.findViewById<View>(R.id.arrow_secret_setting).performClick()
        assertTrue(idleUntil { shown() is PrivateSettingFragment })
        assertEquals("已开启", settings.findViewById<TextView>(R.id.tv_openstatus_camara).text.toString())
        assertEquals("未开启", settings.findViewById<TextView>(R.id.tv_openstatus_voice).text.toString())
        settings.findViewById<View>(R.id.view_camara_bar).performClick()
        val details = nextStarted()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:" + settings.packageName, details.dataString)
        // Two back presses retrace the path: from privacy settings to the agreement page, then
        // from there to settings.
        settings.findViewById<View>(com.ks.component.ui.R.id.fl_back).performClick()
        assertTrue(idleUntil { shown() is AgreementFragment })
        settings.findViewById<View>(com.ks.component.ui.R.id.fl_back).performClick()
        assertTrue(idleUntil { shown() is SettingFragment })
    }
}
