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

/** Job 24's rules: a new pet needs its stars (too few: none is taken), none is offered once all are taken, the last upgrade makes the pet full. */
@RunWith(RobolectricTestRunner::class)
class PetRulesTest : AppTest() {

    private fun petPage(courseId: Long, courseNo: Int): CoursePetActivity {
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(courseId, "5001", courseNo, 1, "1")
        Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup()
        return Robolectric.buildActivity(CoursePetActivity::class.java, nextStartedOf<CoursePetActivity>()).setup().get()
    }

    @Test
    fun newPetsNeedStarsAndTheLastUpgradeMakesThePetFull() {
        agree()
        signIn()
        assertEquals(200, postAsUser("ledu/pet/unlock", "{\"stageId\":\"5001\"}").responseCode)
        server.finishCourse("13800138001", "3001")   // 4 stars; the second pet needs 5
        val few = petPage(3001, 1)
        fun TextView.shows(text: String) = idleUntil { this.text.toString() == text }
        assertTrue(idleUntil { few.findViewById<TextView>(R.id.topTvStar).text.toString() == "4" })
        repeat(2) { few.findViewById<View>(R.id.bottomPetLay).performClick() }
        assertTrue(few.findViewById<TextView>(R.id.tvDownPetInfo).shows("星星不足，暂时不能获得新宠物"))
        assertEquals(0L, server.petLevel("13800138001", "2"))

        server.finishCourse("13800138001", "3002")   // 11 stars: the other two pets taken, the first pet at level 2 of 3
        repeat(2) { assertEquals(200, postAsUser("ledu/pet/unlock", "{\"stageId\":\"5001\"}").responseCode) }
        assertEquals(200, postAsUser("ledu/pet/confirm/upgrade", "{}").responseCode)
        val all = petPage(3002, 2)
        assertTrue(idleUntil { all.findViewById<TextView>(R.id.tvLevelCurrent).text.toString() == "2" })
        repeat(2) { all.findViewById<View>(R.id.upPetView).performClick() }
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "小熊已经满级啦！" })   // no level files on this device: the message instead of the animation
        assertTrue(all.findViewById<TextView>(R.id.centerTvPreInfo).shows("小熊已经满级啦~"))
        assertEquals(3L, server.petLevel("13800138001", "1"))
        all.findViewById<View>(R.id.bottomPetLay).performClick()
        assertTrue(all.findViewById<TextView>(R.id.tvDownPetInfo).shows("暂时还没有可以获得的新宠物"))
    }
}
