package com.ks.belvabex.course

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.ui.activity.pet.CoursePeltaTiaDownloadActivity
import com.ks.belvabex.course.ui.service.DownloadPeltaTiaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 25: with no pet resources on the device, the pet check opens the download page for every served pet; on mobile data it asks first, and the download brings all three down on the first run. */
@RunWith(RobolectricTestRunner::class)
class PetDownloadJobTest : AppTest() {

    @Test
    fun petCheckOpensTheDownloadPageWithTheServedPets() {
        agree()
        signIn()
        CourseWalk.forgetStarted()
        (KsRouterHelper.peltaTiaCheck() as PeltaTiaProvider).checkDownload(true)
        val open = nextStarted()
        assertEquals(CoursePeltaTiaDownloadActivity::class.java.name, open.component!!.className)
        assertEquals(3, open.getParcelableArrayListExtra<android.os.Parcelable>("pet_source_data_list")!!.size)
        val page = Robolectric.buildActivity(CoursePeltaTiaDownloadActivity::class.java, open).setup().get()

        val host = page.supportFragmentManager.findFragmentById(com.ks.belvabex.course.R.id.pet_nav_host_fragment) as NavHostFragment
        assertEquals(com.ks.belvabex.course.R.id.course_pet_source_download_mobile, host.navController.currentDestination!!.id)

        page.findViewById<View>(com.ks.belvabex.course.R.id.tv_download_bywifi).performClick()   // download anyway
        val service = nextStartedServiceOf<DownloadPeltaTiaService>()
        Robolectric.buildService(DownloadPeltaTiaService::class.java, service).create().startCommand(0, 1)
        assertTrue(idleUntil(30_000) { page.isFinishing })   // done: the page closes
        assertEquals("100%（3/3）", page.findViewById<TextView>(com.ks.belvabex.course.R.id.tv_progress).text.toString())
    }
}
