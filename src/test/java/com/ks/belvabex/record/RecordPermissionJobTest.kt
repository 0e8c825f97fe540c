package com.ks.belvabex.record

import android.Manifest
import com.ks.belvabex.AppTest
import com.ks.newrecord.ui.RecordDefaultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 34, first use: the camera page opened before the camera is allowed asks for it, and back leaves the page. */
@RunWith(RobolectricTestRunner::class)
class RecordPermissionJobTest : AppTest() {

    @Test
    fun cameraPageAsksForTheCameraAndBackLeaves() {
        val camera = Robolectric.buildActivity(RecordDefaultActivity::class.java).setup().get()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(camera).lastRequestedPermission?.requestedPermissions?.toList())
        camera.onBackPressed()
        assertTrue(camera.isFinishing)
    }
}
