package com.ks.belvabex.mine

import com.google.gson.JsonParser
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity
import com.ks.belvabex.mine.ui.activity.MineTeacherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 38: after a paid course, my tutor shows the course's tutor card (name, introduction) under the course's tab. */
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
        assertTrue(server.markPaid(tradeNo))

        KsRouterHelper.mineTeacherPage()
        val open = nextStarted()
        assertEquals(MineTeacherActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(MineTeacherActivity::class.java, open).setup().get()

        assertTrue(idleUntil { texts(page).containsAll(listOf("阅读启蒙体验课", "王芳", "五年少儿阅读教学经验")) })
    }
}
