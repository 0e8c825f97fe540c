package com.ks.belvabex

import android.content.Intent
import android.net.Uri
import com.ks.belvabex.home.HomeTabs
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.belvabex.home.ui.fragment.HomePlanFragment
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.ui.activity.SkipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 2 while signed in: the myCourse link, with the main tabs current, opens the main tabs on the Plan tab (index 1). */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class SignedInDeepLinkTest : AppTest() {

    @Test
    fun myCourseLinkWhileSignedInOpensThePlanTab() {
        val tabs = mainTabs(agree())
        // signed in from the main tabs, a new user is asked for a profile first and leaves that page; the tabs come back
        tabs.pause().stop()
        signIn()
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        tabs.restart().start().resume()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ks528613://com.ks.belvabex?page=myCourse"))
        assertTrue(Robolectric.buildActivity(SkipActivity::class.java, link).create().get().isFinishing)

        val open = nextStarted()
        assertEquals(MainTabActivity::class.java.name, open.component!!.className)
        assertEquals(1, open.getIntExtra("index", 0))
        // the main tabs are single-task: the running tabs take the intent
        val main = tabs.newIntent(open).get()
        assertTrue(idleUntil { main.supportFragmentManager.fragments.any { it is HomePlanFragment && it.isResumed } })
    }
}
