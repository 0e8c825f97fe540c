package com.ks.belvabex.course

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseExpandActivity
import com.ks.belvabex.course.ui.activity.CourseLearnBoxActivity
import com.ks.belvabex.course.ui.activity.CourseLearnBoxSingleActivity
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 29: a video collection picked in the learning box opens the expand page on the server's collection; its locked item stays locked and the buy tip opens the product page. */
@RunWith(RobolectricTestRunner::class)
class ExpandJobTest : AppTest() {

    @Test
    fun expandPageShowsTheCollectionAndKeepsTheLock() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseLearnBoxCollectPage(ExpandClickParams("C2", 1, "", "进阶拓展"), "yw_home")
        val box = Robolectric.buildActivity(CourseLearnBoxActivity::class.java, nextStarted()).setup().get()
        val boxList = box.findViewById<RecyclerView>(R.id.rcList)
        assertTrue(idleUntil { boxList.childCount > 0 })
        boxList.getChildAt(0).performClick()
        // the box's item holds more than one video: the box's single page lists it, a tap there opens the expand page
        val single = Robolectric.buildActivity(CourseLearnBoxSingleActivity::class.java, nextStartedOf<CourseLearnBoxSingleActivity>()).setup().get()
        val singleList = single.findViewById<RecyclerView>(R.id.rcList)
        assertTrue(idleUntil { singleList.childCount > 0 })
        singleList.getChildAt(0).performClick()
        val open = nextStarted()
        assertEquals(CourseExpandActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CourseExpandActivity::class.java, open).setup().get()

        // the collection's name and both of its videos, as the server serves them
        CourseWalk.viewWithText(page, "进阶拓展")
        CourseWalk.viewWithText(page, "春天的故事")
        // a finger pulling the page down starts no refresh: the page has none, a started one would spin on
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val now = SystemClock.uptimeMillis()
        val x = refresh.width / 2f
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..10) refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20L * i, MotionEvent.ACTION_MOVE, x, 10f + 40f * i, 0))
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, 410f, 0))
        assertFalse(refresh.isRefreshing)
        // the second video is not on trial and the user has not bought its period: tapping it plays nothing, the buy tip shows
        CourseWalk.tapText(page, "夏天的故事")
        CourseWalk.viewWithText(page, "仅对专属内容开放")
        assertEquals(View.GONE, page.findViewById<View>(R.id.topVideo).visibility)
        CourseWalk.tapText(page, "去购买")
        val product = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, product.component!!.className)
        assertTrue(product.getStringExtra("web_url")!!.endsWith("productId=9002"))
    }
}
