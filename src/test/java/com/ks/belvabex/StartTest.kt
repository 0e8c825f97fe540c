package com.ks.belvabex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.belvabex.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app's start: the launcher intent opens the splash screen with the privacy agreement and its
 * buttons; agreeing opens the main tabs.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class StartTest : AppTest() {

    @Test
    fun launcherOpensSplashWithTheServedAgreements() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        assertTrue(idleUntil { texts(splash).any { it.contains("隐私政策") } })
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btn_agree).visibility)

        splash.findViewById<View>(R.id.btn_agree).performClick()
        val next = nextStarted()
        assertEquals(MainTabActivity::class.java.name, next.component!!.className)
        val main = mainTabs(next).get()
        // logged out, the plan tab shows its not-logged-in page
        assertTrue(idleUntil { !main.isFinishing && texts(main).contains("未登录") })

        // what the screen shows: its texts, and a picture of the window in target/start.png
        println("On screen: " + texts(main).filter { it.isNotBlank() })
        val root = main.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        File("target/start.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
