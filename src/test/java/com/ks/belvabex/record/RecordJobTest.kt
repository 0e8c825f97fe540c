package com.ks.belvabex.record

import android.Manifest
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.media.CamcorderProfile
import android.view.TextureView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.CourseWalk
import com.ks.belvabex.course.R
import com.ks.newrecord.ui.RecordDefaultActivity
import com.ks.newrecord.ui.RecordUIFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import com.ks.recordvideo.R as RecR

/** Job 34: the offline homework's "take a photo" opens the camera page (MediaPicker's record activity); a video is started and stopped, handed back to the homework; back asks through the homework's quit dialog. */
@RunWith(RobolectricTestRunner::class)
class RecordJobTest : AppTest() {

    @Test
    fun cameraPageRecordsAVideoAndHandsItBack() {
        agree()
        signIn()
        val page = CourseWalk.offlineHomeworkPage()
        CourseWalk.viewWithText(page, "(已上传0)")
        // the device: camera and microphone allowed, one back camera (Camera1, no camera2 here) with a 720p profile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_HIGH, 2, 2, 2_000_000, 30, 1280, 720, 3, 96_000, 44_100, 1))

        val pics = page.findViewById<RecyclerView>(R.id.rcPicView)
        assertTrue(idleUntil { pics.childCount == 1 })
        pics.getChildAt(0).performClick()
        page.findViewById<View>(R.id.txt_picture_select_dialog_icon_take_pic).performClick()
        val open = nextStarted()
        assertEquals(RecordDefaultActivity::class.java.name, open.component!!.className)
        val camera = Robolectric.buildActivity(RecordDefaultActivity::class.java, open).setup().get()
        val ui = camera.supportFragmentManager.fragments.single() as RecordUIFragment
        // the preview's surface comes up (a device's display does this)
        camera.findViewById<TextureView>(RecR.id.textureView).let { it.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280) }

        CourseWalk.tapText(camera, "拍照")   // switch to video
        idleUntil(1_200) { false }          // the shutter takes no second tap within a second
        camera.findViewById<View>(RecR.id.iv_mode).performClick()
        assertTrue(idleUntil { ui.isRecording })
        idleUntil(2_000) { false }          // two seconds of video
        camera.findViewById<View>(RecR.id.iv_mode).performClick()
        assertTrue(idleUntil { ui.selectedMedia.size == 1 })
        assertEquals(3001, ui.selectedMedia.single().mediaType)
        // a device's recorder has written the video by now; Robolectric's MediaRecorder writes nothing
        java.io.File(ui.selectedMedia.single().path!!).writeBytes(ByteArray(1024))

        // back asks first (the homework's quit dialog); "continue" stays
        camera.onBackPressed()
        CourseWalk.tapText(camera, "继续拍摄", camera.window.decorView.rootView)
        camera.findViewById<View>(RecR.id.tv_confirm).performClick()
        assertTrue(idleUntil { camera.isFinishing })
        CourseWalk.viewWithText(page, "(已上传1)")
    }
}
