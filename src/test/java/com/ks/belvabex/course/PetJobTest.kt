package com.ks.belvabex.course

import android.view.View
import android.widget.TextView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 24: a finished course's detail page opens the pet page with the stars gained; tapping the pet twice upgrades it on the server. */
@RunWith(RobolectricTestRunner::class)
class PetJobTest : AppTest() {

    @Test
    fun finishedCourseOpensThePetPageAndThePetLevelsUp() {
        agree()
        signIn()
        assertEquals(200, postAsUser("ledu/pet/unlock", "{\"stageId\":\"5001\"}").responseCode)   // the first pet, taken on the study-partner page
        server.finishCourse("13800138001", "3001")
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(3001, "5001", 1, 1, "1")
        Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup()
        val open = nextStartedOf<CoursePetActivity>()
        val page = Robolectric.buildActivity(CoursePetActivity::class.java, open).setup().get()
        // the server's pet 小熊 (level 1 → 2 at 3 stars) and the 4 stars the course gave
        fun shown(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertTrue(idleUntil { shown(R.id.topTvStar) == "4" && shown(R.id.tvLevelCurrent) == "1" && shown(R.id.tvLevelNext) == "2" })
        repeat(2) { page.findViewById<View>(R.id.upPetView).performClick() }   // the first tap shows the upgrade, the second makes it
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "恭喜你，宠物小熊已升级" && shown(R.id.tvLevelCurrent) == "2" })
    }
}
