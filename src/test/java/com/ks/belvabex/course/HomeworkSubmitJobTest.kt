package com.ks.belvabex.course

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.AppTest
import com.ks.belvabex.DeviceAlbum
import com.ks.belvabex.course.R
import com.ks.ks_media_picker.ui.MediaSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 22: the offline homework page shows the lesson's task from the server; on it a photo picked from the album is uploaded to the stand-in OSS and handed in with the text; the server holds it and the page says it is submitted. */
@RunWith(RobolectricTestRunner::class)
class HomeworkSubmitJobTest : AppTest() {

    @Test
    fun aPickedPhotoIsUploadedAndHandedIn() {
        agree()
        signIn()
        val page = CourseWalk.offlineHomeworkPage()
        CourseWalk.viewWithText(page, "请和爸爸妈妈一起讲一讲小熊的故事，拍一段视频上传。")
        CourseWalk.viewWithText(page, "(已上传0)")

        // the album holds a photo; the "+" tile, then "from the album" (storage granted), the photo picked
        val photo = File(page.cacheDir, "story.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        DeviceAlbum.holds(photo)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val pics = page.findViewById<RecyclerView>(R.id.rcPicView)
        assertTrue(idleUntil { pics.childCount == 1 })
        pics.getChildAt(0).performClick()
        page.findViewById<View>(R.id.txt_picture_select_dialog_icon_from_photo).performClick()
        val album = nextStarted()
        assertEquals(MediaSelectActivity::class.java.name, album.component!!.className)
        DeviceAlbum.pickFirst(Robolectric.buildActivity(MediaSelectActivity::class.java, album).setup().get())
        CourseWalk.viewWithText(page, "(已上传1)")

        page.findViewById<TextView>(R.id.etHomeworkDesc).text = "小熊和小兔做了朋友"
        page.findViewById<View>(R.id.submitView).performClick()
        CourseWalk.viewWithText(page, "提交成果成功", page.window.decorView.rootView)
        val work = server.offlineWork("13800138001", "7001")
        assertEquals("小熊和小兔做了朋友", work.get("workDesc").asString)
        val media = work.getAsJsonArray("workMediaDTOs").single().asJsonObject
        assertTrue(media.get("workUrl").asString.contains("/files/up/"))
        assertEquals(1, media.get("workType").asInt)
    }
}
