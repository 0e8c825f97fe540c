package com.ks.belvabex.home

import android.view.View
import android.widget.TextView
import app.util5.KvUtils
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.KsAppUpdatetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 54: a newer release on the server opens the update page on the main tabs' start; closing it counts a dismissal; a forced release has no close. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class UpdateJobTest : AppTest() {

    @Test
    fun newerReleaseOpensTheUpdatePageAndAForcedOneCannotBeClosed() {
        val main = agree()
        server.publishVersion("1.1.0", "2", 1, "新增绘本阅读")
        HomeTabs.start(main)
        val open = nextStarted()
        assertEquals(KsAppUpdatetActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(KsAppUpdatetActivity::class.java, open).setup().get()
        assertTrue(texts(page).contains("新增绘本阅读"))
        val close = page.findViewById<TextView>(com.ks.belvabex.home.R.id.tv_close)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(idleUntil { page.isFinishing })
        assertEquals(1, KvUtils.getInt("2", 0))

        server.publishVersion("1.2.0", "3", 2, "重要安全更新")
        (KsRouterHelper.appUpdate() as AppUpdateProvider).appUpdate()
        val forced = Robolectric.buildActivity(KsAppUpdatetActivity::class.java, nextStarted()).setup().get()
        assertTrue(texts(forced).contains("重要安全更新"))
        assertEquals(View.GONE, forced.findViewById<View>(com.ks.belvabex.home.R.id.tv_close).visibility)
    }
}
