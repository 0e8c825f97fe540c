package com.ks.belvabex.mine

import android.view.View
import android.widget.TextView
import com.ks.belvabex.AppTest
import com.ks.belvabex.home.R
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The person tab's login gate (jobs 35–39): logged out, it shows "未登录" and its rows open the login page instead. */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PersonTabLoginGateTest : AppTest() {

    @Test
    fun loggedOutRowsOpenTheLoginPage() {
        val tabs = mainTabs(agree()).get()
        tabs.findViewById<View>(R.id.ll_person).performClick()
        assertEquals("未登录", tabs.findViewById<TextView>(R.id.nameSmall).text.toString())

        for (row in listOf(R.id.btnEdit, R.id.hpt_coupon, R.id.hpt_teacher, R.id.hpt_kefu, R.id.btnLogin)) {
            tabs.findViewById<View>(row).performClick()
            nextStartedOf<LoginGetSmsCodeActivity>()   // waits for it; fails when the row opens nothing of the kind
        }
    }
}
