/*
 * Builds the app's custom-scheme VIEW intent and checks that the package manager resolves it to
 * SkipActivity. It then creates that activity and checks that it finishes and starts
 * SplashActivity.
 */
package com.ks.belvabex

import android.content.Intent
import android.net.Uri
import com.ks.belvabex.ui.activity.SkipActivity
import com.ks.belvabex.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's deep link, while logged out, hands over to the splash screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTest() {

    @Test
    fun deepLinkWhileLoggedOutStartsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("ks528613://com.ks.belvabex?page=myCourse"))
        // resolveActivity returns null when no manifest entry claims the link, so the !! fails the
        // test in that case.
        val resolved = app.packageManager.resolveActivity(link, 0)!!
        assertEquals(SkipActivity::class.java.name, resolved.activityInfo.name)
        val skip = Robolectric.buildActivity(SkipActivity::class.java, link).create().get()

        assertTrue(skip.isFinishing)
        // nextStartedActivity reads and removes the earliest start the shadow application
        // recorded, so this is the first activity started after SkipActivity's create.
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
