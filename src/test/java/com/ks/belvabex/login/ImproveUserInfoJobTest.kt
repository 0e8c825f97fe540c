/*
 * Signs in with a number whose first sign-in starts the child-profile page. It first confirms that
 * the page refuses to send while sex and birthday are missing. It then types a nickname, picks the
 * girl option, sets a birthday through the date dialog, and confirms. After the page closes, the
 * stored account user must hold the nickname, sex "0" and the birthday in dashed form.
 */
package com.ks.belvabex.login

import android.view.View
import android.widget.EditText
import com.aigestudio.wheelpicker.widget.curved.OnlyYearMonthWheelDatePicker
import com.google.gson.Gson
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.R
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.component.basedata.AccoutInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 5: a new user's first sign-in opens the child-profile page; nickname, sex and birthday go to the server's account. */
@RunWith(RobolectricTestRunner::class)
class ImproveUserInfoJobTest : AppTest() {

    @Test
    fun newUserCompletesTheChildProfile() {
        agree()
        // This number's first sign-in starts the profile page, so the next started intent is that
        // page rather than the main tabs.
        signIn("13800138005")
        val open = nextStarted()
        assertEquals(LoginImproveUserInfoActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(LoginImproveUserInfoActivity::class.java, open).setup().get()
        val nickname = page.findViewById<EditText>(R.id.edt_login_improve_nickname)
        // The prefilled nickname ends with the phone number's last four digits, 8005 here.
        assertEquals("宝贝8005", nickname.text.toString())

        // without sex and birthday the page asks for them and sends nothing
        page.findViewById<View>(R.id.btn_login_improve_userinfo_confirm).performClick()
        assertEquals("请先完善宝贝的信息哦", ShadowToast.getTextOfLatestToast())
        // The page staying open proves that an incomplete profile does not close it.
        assertFalse(page.isFinishing)

        nickname.setText("小月")
        // The girl option is what the final check expects to be stored as sex "0".
        page.findViewById<View>(R.id.llayout_login_improve_girl).performClick()
        page.findViewById<View>(R.id.btn_login_improve_birthday_select).performClick()
        // a turn of the wheels: the picker reports the whole date it shows
        val picker = page.findViewById<OnlyYearMonthWheelDatePicker>(R.id.datepicker_dialog_age_select)
        // The picker's date string 2020, 05, 03 is expected to reach the account as "2020-05-03".
        picker.currentDate = "2020年05月03日"
        picker.listener.onWheelSelected(-1, picker.currentDate)
        // Completing the dialog hands the picked birthday to the page before the second confirm.
        page.findViewById<View>(R.id.txt_dialog_age_select_complete).performClick()
        page.findViewById<View>(R.id.btn_login_improve_userinfo_confirm).performClick()

        // The stored account is read only after the page has closed.
        assertTrue(idleUntil { page.isFinishing })
        // The user JSON the provider stores is parsed into AccoutInfo. user!! fails the test if
        // the stored account has no user.
        val user = Gson().fromJson((KsRouterHelper.buildUserInfoProvider() as UserInfoProvider).getUserJson(), AccoutInfo::class.java).user!!
        assertEquals(listOf("小月", "0", "2020-05-03"), listOf(user.nickname, user.sex, user.birthday))
    }
}
