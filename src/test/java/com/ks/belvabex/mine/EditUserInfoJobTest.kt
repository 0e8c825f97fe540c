/*
 * Signs in a new user and opens the edit-profile page. Three changes are made in turn: a nickname
 * through its dialog, a birthday through the date dialog, and an avatar. After each change the
 * test waits until the stored account user reflects it, then checks the page's field. For the
 * avatar, a small PNG is written and placed in the device album, and storage is granted. The file
 * is then picked in the media picker and confirmed in the crop page. The saved avatar address must
 * point at an uploaded file.
 */
package com.ks.belvabex.mine

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import java.io.File
import android.widget.EditText
import android.widget.TextView
import com.aigestudio.wheelpicker.widget.curved.OnlyYearMonthWheelDatePicker
import com.google.gson.Gson
import com.ks.belvabex.AppTest
import com.ks.belvabex.DeviceAlbum
import com.ks.component.crop.CropActivity
import com.ks.ks_media_picker.ui.MediaSelectActivity
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.ui.activity.MineEditUserInfoActivity
import com.ks.belvabex.pictureselect.ui.activity.PictureSelectActivity
import com.ks.component.basedata.AccoutInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 36: the edit-profile page saves a new nickname and birthday through the server; the avatar opens the picture choice, and a picture picked from the album and cropped is uploaded and saved. */
@RunWith(RobolectricTestRunner::class)
class EditUserInfoJobTest : AppTest() {

    /**
     * Each call re-reads and parses the user JSON the provider stores, so the waits below see each
     * change once it is saved.
     */
    private fun savedUser() = Gson().fromJson((KsRouterHelper.buildUserInfoProvider() as UserInfoProvider).getUserJson(), AccoutInfo::class.java).user!!

    @Test
    fun nicknameAndBirthdayAreSavedThroughTheServer() {
        agree()
        signIn("13800138036")
        // The first sign-in's profile-page intent is taken, so the next one read is the edit page.
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        KsRouterHelper.editUserInfoPage()
        val open = nextStarted()
        assertEquals(MineEditUserInfoActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(MineEditUserInfoActivity::class.java, open).setup().get()
        // The nickname field starts with the prefilled name, which ends with the phone number's
        // last four digits, 8036 here.
        assertEquals("宝贝8036", page.findViewById<TextView>(R.id.edt_mine_edit_userinfo_nickname).text.toString())

        // Tapping the nickname opens the dialog that holds etNickName and btnSure.
        page.findViewById<View>(R.id.edt_mine_edit_userinfo_nickname).performClick()
        page.findViewById<EditText>(R.id.etNickName).setText("小星")
        page.findViewById<View>(R.id.btnSure).performClick()
        // The stored account is checked first, then the page's own field, which shows the saved
        // name.
        assertTrue(idleUntil { savedUser().nickname == "小星" })
        assertEquals("小星", page.findViewById<TextView>(R.id.edt_mine_edit_userinfo_nickname).text.toString())

        page.findViewById<View>(R.id.txt_mine_edit_userinfo_icon_birthday).performClick()
        // a turn of the wheels: the picker reports the whole date it shows
        val picker = page.findViewById<OnlyYearMonthWheelDatePicker>(R.id.datepicker_dialog_age_select)
        // The picker's date string 2019, 08, 08 is expected to be saved as "2019-08-08".
        picker.currentDate = "2019年08月08日"
        picker.listener.onWheelSelected(-1, picker.currentDate)
        page.findViewById<View>(R.id.txt_dialog_age_select_complete).performClick()
        // The birthday is saved when the date dialog completes; there is no separate confirm on
        // the page.
        assertTrue(idleUntil { savedUser().birthday == "2019-08-08" })
        assertEquals("2019-08-08", page.findViewById<TextView>(R.id.txt_mine_edit_userinfo_icon_birthday).text.toString())

        // The avatar tap starts the picture choice page instead of editing in place.
        page.findViewById<View>(R.id.img_mine_edit_userinfo_icon).performClick()
        val choose = nextStarted()
        assertEquals(PictureSelectActivity::class.java.name, choose.component!!.className)
        // getIntExtra falls back to 0, so a missing request code fails this check.
        assertEquals(-101, choose.getIntExtra("PICTURE_SELECT_REQUESTCODE_KEY", 0))
        val chooser = Robolectric.buildActivity(PictureSelectActivity::class.java, choose).setup().get()
        // the album holds a picture; "from the album" (storage granted), the picture picked and cropped
        val picture = File(page.cacheDir, "album.png")
        // An 8×8 ARGB_8888 bitmap is written as a PNG, which gives the album a real, decodable
        // image. PNG ignores the quality value of 100.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The file is placed in the album before the album picker opens, so the picker finds it.
        DeviceAlbum.holds(picture)
        // Read permission is granted before "from the album" is tapped, so that choice opens the
        // media picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        chooser.findViewById<View>(R.id.txt_picture_select_dialog_icon_from_photo).performClick()
        // nextStartedOf skips to the MediaSelectActivity intent, and pickFirst chooses the album's
        // first item, the PNG written above.
        DeviceAlbum.pickFirst(Robolectric.buildActivity(MediaSelectActivity::class.java, nextStartedOf<MediaSelectActivity>()).setup().get())
        // The crop page is started by the media pick, and confirming it starts the upload that the
        // final wait checks for.
        val crop = Robolectric.buildActivity(CropActivity::class.java, nextStartedOf<CropActivity>()).setup().get()
        crop.findViewById<View>(com.ks.component.crop.R.id.tv_ks_confirm).performClick()
        // uploaded to the stand-in OSS, then saved as the account's avatar
        assertTrue(idleUntil { savedUser().headImgUrl!!.contains("/files/up/") })
    }
}
