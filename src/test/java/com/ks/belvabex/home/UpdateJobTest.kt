package com.ks.belvabex.home

import android.view.View
import android.widget.TextView
import app.util5.KvUtils
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.KsAppUpdatetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 54: a newer release on the server makes the app's update check open the update page; closing it counts a dismissal (after three it is no longer offered); a forced release has no close. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class UpdateJobTest : AppTest() {

    @Test
    fun newerReleaseOpensTheUpdatePageAndAForcedOneCannotBeClosed() {
        agree()
        server.publishVersion("1.1.0", "2", 1, "新增绘本阅读")
        // the app's update check, as the main tabs' start and About us run it
        val update = KsRouterHelper.appUpdate() as AppUpdateProvider
        update.appUpdate()
        val open = nextStarted()
        assertEquals(KsAppUpdatetActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(KsAppUpdatetActivity::class.java, open).setup().get()
        assertTrue(texts(page).contains("新增绘本阅读"))
        val close = page.findViewById<TextView>(com.ks.belvabex.home.R.id.tv_close)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(idleUntil { page.isFinishing })
        assertEquals(1, KvUtils.getInt("2", 0))

        // an optional release is offered until it has been dismissed three times
        repeat(2) {
            update.appUpdate()
            val again = Robolectric.buildActivity(KsAppUpdatetActivity::class.java, nextStarted()).setup().get()
            again.findViewById<View>(com.ks.belvabex.home.R.id.tv_close).performClick()
            assertTrue(again.isFinishing)
        }
        assertEquals(3, KvUtils.getInt("2", 0))
        update.appUpdate()
        assertFalse(idleUntil(3_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null })

        server.publishVersion("1.2.0", "3", 2, "重要安全更新")
        update.appUpdate()
        val forced = Robolectric.buildActivity(KsAppUpdatetActivity::class.java, nextStarted()).setup().get()
        assertTrue(texts(forced).contains("重要安全更新"))
        assertEquals(View.GONE, forced.findViewById<View>(com.ks.belvabex.home.R.id.tv_close).visibility)
    }
}
