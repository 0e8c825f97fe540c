package com.ks.belvabex.course

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.service.DownloadPeltaTiaService
import com.ks.belvabex.home.ui.fragment.HomePlanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 24, the kept pet: once the pet resources are down, the plan tab swaps its download animation for the pet the user keeps, at its level, as the server gives it. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PlanPetJobTest : AppTest() {

    @Test
    fun planTabShowsTheKeptPetOnceItsResourcesAreDown() {
        val mainIntent = agree()
        signIn()
        assertEquals(200, postAsUser("ledu/pet/unlock", "{\"stageId\":\"5001\"}").responseCode)   // the first pet, 小熊, kept at level 1
        val main = mainTabs(mainIntent).get()
        main.findViewById<View>(com.ks.belvabex.home.R.id.ll_home).performClick()
        val plan = main.supportFragmentManager.fragments.first { it is HomePlanFragment }.requireView()
        val pet = plan.findViewById<SimpleDraweeView>(com.ks.belvabex.home.R.id.pet_status)
        val downloading = plan.findViewById<View>(com.ks.belvabex.home.R.id.lottieAnimationDownloadView)
        assertTrue(idleUntil { downloading.visibility == View.VISIBLE && pet.visibility == View.INVISIBLE })   // no pet resources yet
        (KsRouterHelper.peltaTiaCheck() as PeltaTiaProvider).checkDownload(false)   // on Wi-Fi they come down in the background
        val service = nextStartedServiceOf<DownloadPeltaTiaService>()
        Robolectric.buildService(DownloadPeltaTiaService::class.java, service).create().startCommand(0, 1)
        assertTrue(idleUntil(30_000) { pet.visibility == View.VISIBLE && downloading.visibility == View.GONE })
        assertTrue(pet.controller.toString(), pet.controller.toString().contains("/files/img/pet1-0.png"))
    }
}
