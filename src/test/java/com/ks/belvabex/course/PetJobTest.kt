package com.ks.belvabex.course

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity
import com.ks.belvabex.course.ui.fragment.pet.CurrentPetFragment
import com.ks.belvabex.course.ui.service.DownloadPeltaTiaService
import diskcache.DiskManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Job 24 (with 25's background download): a finished course's detail opens the pet page with the stars gained; two taps upgrade
 * the pet (its level animation plays), two taps on the other side take a new pet; the next visit greets the new pet.
 */
@RunWith(RobolectricTestRunner::class)
class PetJobTest : AppTest() {

    @Test
    fun finishedCourseOpensThePetPageThePetLevelsUpAndANewPetIsTaken() {
        agree()
        signIn()
        (KsRouterHelper.peltaTiaCheck() as PeltaTiaProvider).checkDownload(false)   // on Wi-Fi the pet resources come down in the background
        val service = nextStartedServiceOf<DownloadPeltaTiaService>()
        Robolectric.buildService(DownloadPeltaTiaService::class.java, service).create().startCommand(0, 1)
        assertTrue(idleUntil(30_000) { File(DiskManagerBase.getInstance().getType(277).getFolder(), "3/level3.json").exists() })
        assertEquals(200, postAsUser("ledu/pet/unlock", "{\"stageId\":\"5001\"}").responseCode)   // the first pet, taken on the study-partner page
        server.finishCourse("13800138001", "3001")
        server.finishCourse("13800138001", "3002")
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(3001, "5001", 1, 1, "1")
        Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup()
        val page = Robolectric.buildActivity(CoursePetActivity::class.java, nextStartedOf<CoursePetActivity>()).setup().get()
        fun shown(id: Int) = page.findViewById<TextView>(id).text.toString()
        val animation = page.findViewById<View>(R.id.petAniLay)
        // the server's pet 小熊 (level 1 → 2 at 3 stars) and the 11 stars the two courses gave
        assertTrue(idleUntil { shown(R.id.topTvStar) == "11" && shown(R.id.tvLevelCurrent) == "1" && shown(R.id.tvLevelNext) == "2" })
        fun played(id: Int) = page.findViewById<LottieAnimationView>(id).composition
        repeat(2) { page.findViewById<View>(R.id.upPetView).performClick() }   // the first tap shows the upgrade, the second makes it
        // the level animation played from the pet's level files (level1.json → level2.json), then the page shows the new level
        assertTrue(idleUntil { played(R.id.ivPetAnimalAni) != null && animation.visibility == View.GONE && shown(R.id.tvLevelCurrent) == "2" })
        assertNotEquals("恭喜你，宠物小熊已升级", ShadowToast.getTextOfLatestToast())   // not the toast shown when the level files are missing
        assertEquals(2L, server.petLevel("13800138001", "1"))
        val upgraded = played(R.id.ivPetAni)
        repeat(2) { page.findViewById<View>(R.id.bottomPetLay).performClick() }   // the other side: the first tap shakes the egg, the second takes the pet
        assertTrue(idleUntil { played(R.id.ivPetAni).let { it != null && it !== upgraded } && animation.visibility == View.GONE })   // the new-pet animation
        assertEquals(1L, server.petLevel("13800138001", "2"))
        // the next visit of the course greets the new pet 小兔 with its animation and its greeting sound
        CourseWalk.handInLessonSounds()
        CourseWalk.forgetStarted()
        KsRouterHelper.courseDetailPage(3001, "5001", 1, 1, "1")
        Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup()
        val greet = Robolectric.buildActivity(CoursePetActivity::class.java, nextStartedOf<CoursePetActivity>()).setup().get()
        assertTrue(greet.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CurrentPetFragment)
        assertTrue(idleUntil { greet.findViewById<LottieAnimationView>(R.id.iv_pet).composition != null })
        greet.findViewById<View>(R.id.pet_container).performClick()
        assertTrue(greet.isFinishing)
    }
}
