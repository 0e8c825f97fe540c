package com.ks.belvabex.login

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.ks.belvabex.AppTest
import com.ks.belvabex.R
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginByPhoneActivity
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import com.ks.kotilin.login.VerificationSmsCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in by phone, after the start: the app's login route opens the phone page; a typed phone and the
 * button ask the stand-in server for an SMS code and open the code page, whose "resend" waits out the countdown;
 * typing that code logs the user in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest : AppTest() {

    @Test
    fun typedPhoneGetsAnSmsCodeAndTheCodeLogsTheUserIn() {
        agree()
        KsRouterHelper.loginPage()
        val open = nextStarted()
        assertEquals(LoginGetSmsCodeActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(LoginGetSmsCodeActivity::class.java, open).setup().get()
        page.findViewById<CheckBox>(R.id.check_view).isChecked = true
        page.findViewById<EditText>(R.id.edt_login_phone_mobile).setText("13800138001")
        page.findViewById<View>(R.id.btn_login_get_smscode).performClick()
        val next = nextStarted()

        assertNotNull(server.lastSmsCode("13800138001"))
        assertEquals(LoginByPhoneActivity::class.java.name, next.component!!.className)
        assertEquals("13800138001", next.getStringExtra("login_by_phone_number"))

        val codePage = Robolectric.buildActivity(LoginByPhoneActivity::class.java, next).setup().get()
        // the first countdown runs: "resend" takes no tap until it ends
        assertFalse(codePage.findViewById<View>(R.id.txt_login_sms_code_retry).isClickable)
        assertFalse(BaseAbsApplication.isLogined())
        val codeView = codePage.findViewById<VerificationSmsCodeView>(R.id.customview_login_sms_code)
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(codeView)!!.setText(server.lastSmsCode("13800138001"))

        assertTrue(idleUntil { BaseAbsApplication.isLogined() })
    }
}
