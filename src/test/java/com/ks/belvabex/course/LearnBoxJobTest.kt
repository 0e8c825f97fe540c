/*
 * Signs in, asks the router for the learning box page of collection C1, checks that the intent it
 * starts names CourseLearnBoxActivity, then builds that activity from the intent and looks for the
 * collection's name on it.
 */
package com.ks.belvabex.course

import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseLearnBoxActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.ks.belvabex.base.bean.expand.ExpandClickParams

/** Job 30: the learning box page of a collection shows the collection the server serves. */
@RunWith(RobolectricTestRunner::class)
class LearnBoxJobTest : AppTest() {

    @Test
    fun learnBoxShowsTheCollection() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseLearnBoxCollectPage(ExpandClickParams("C1", 1, "", "趣味儿歌"), "yw_home")
        // The router only starts the intent; the page under test is built from it by Robolectric
        // below, so the class check ties the route to this activity.
        val open = nextStarted()
        assertEquals(CourseLearnBoxActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CourseLearnBoxActivity::class.java, open).setup().get()

        CourseWalk.viewWithText(page, "趣味儿歌")
    }
}
