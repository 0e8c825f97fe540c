package com.ks.belvabex.mine

import android.view.View
import com.google.gson.JsonParser
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.ui.activity.MineTeacherActivity
import com.ks.belvabex.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 38: after a paid course, my tutor shows the course's tutor card (name, introduction) under the course's tab; its WeChat subscription, once WeChat answers, sends the tutor's message. */
@RunWith(RobolectricTestRunner::class)
class TeacherJobTest : AppTest() {

    @Test
    fun myTutorShowsTheTutorOfThePaidCourse() {
        agree()
        signIn("13800138038")
        assertEquals(LoginImproveUserInfoActivity::class.java.name, nextStarted().component!!.className)
        // the user's order of the trial course, paid (a test's own call; billing answers unpaid otherwise)
        val order = postAsUser("ledu/order/submitOrder", """{"productId":"9001"}""")
        val tradeNo = JsonParser.parseString(order.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["tradeNo"].asString
        assertTrue(markPaid(tradeNo))

        KsRouterHelper.mineTeacherPage()
        val open = nextStarted()
        assertEquals(MineTeacherActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(MineTeacherActivity::class.java, open).setup().get()

        assertTrue(idleUntil { texts(page).containsAll(listOf("阅读启蒙体验课", "王芳", "五年少儿阅读教学经验")) })

        // "add on WeChat": WeChat asks the user and answers the app's WXEntryActivity with the subscription; the message is sent through the server
        page.findViewById<View>(R.id.tvSendTeacherWx).performClick()
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(SubscribeMessage.Resp().apply { errCode = 0; openId = "o-13800138038"; reserved = "10002" })
        assertTrue(idleUntil { server.reported("/ledu/wxdialog/appsub/default/sub/sendMsg") == 1L })
    }
}
