/*
 * Grants the camera permission and opens the scan route. Robolectric provides no camera device.
 * After pending main-thread work runs, the test checks that the scanner page has not finished,
 * that its scan view is visible, and that no other activity was started.
 */
package com.ks.belvabex.home

import android.Manifest
import android.view.View
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.ScanCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 53: the scan route opens the scanner page; with camera permission but no camera device it stays open on its scan view and opens nothing. */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest : AppTest() {

    @Test
    fun scanPageOpensAndWithoutACameraStaysOnItsScanView() {
        agree()
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before the page opens, which keeps the test on the path where
        // permission is present and only the camera device is missing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        KsRouterHelper.scanCode()
        val open = nextStarted()
        assertEquals(ScanCodeActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(ScanCodeActivity::class.java, open).setup().get()
        // Runs the main-thread work the page posted during setup, so any camera start has been
        // attempted before the page state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertFalse(page.isFinishing)
        assertEquals(View.VISIBLE, page.findViewById<ZXingView>(com.ks.belvabex.home.R.id.zxingview).visibility)
        // A null result means the page itself started no further activity after the scanner page's
        // own intent was taken.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
