/*
 * Signs in, opens the main tabs and clicks the person tab, then polls until the user's nickname,
 * an id line and the coupon count in the coupon row's right-hand text view appear.
 */
package com.ks.belvabex.mine

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.home.R
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.component.audio.ijkplayer.MusicService
import com.ks.component.ui.view.IconTitleRightArrow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 35: the person tab of a signed-in user shows the user (nickname, id) and the server's count of usable coupons. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PersonTabJobTest : AppTest() {

    @Test
    fun personTabShowsTheUserAndTheCouponCount() {
        val main = agree()
        signIn("13800138035")
        val tabs = mainTabs(main).get()
        tabs.findViewById<View>(R.id.ll_person).performClick()

        // The expected nickname is the prefix followed by the last four digits of the signed-in
        // number, so 13800138035 gives 8035.
        assertTrue(idleUntil { texts(tabs).contains("宝贝8035") })
        assertTrue(texts(tabs).any { it.startsWith("宝贝ID : K") })
        val coupons = tabs.findViewById<IconTitleRightArrow>(R.id.hpt_coupon).tvRightTextView
        assertTrue(idleUntil { coupons.text.toString() == "2" })
        // Visibility is checked only after the text matched, so the view is judged once it has
        // been filled.
        assertEquals(View.VISIBLE, coupons.visibility)
    }
}
