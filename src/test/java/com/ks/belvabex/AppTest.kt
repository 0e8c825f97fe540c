package com.ks.belvabex

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.belvabex.login.ui.activity.LoginByPhoneActivity
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity
import com.ks.component.audio.ijkplayer.MusicService
import com.ks.kotilin.login.VerificationSmsCodeView
import com.ks.mediaplayer.ksjgs.audio.service.GlobalBackgroundMusicPlayerService
import com.ks.belvabex.ui.activity.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer
import component.network.TokenHolder
import java.net.HttpURLConnection
import java.net.URL

/**
 * What every test of the app needs: the stand-in server (the Application's start reads its address from
 * ks.api.host), a device id, and the ways to wait for, read and walk the app's screens.
 */
abstract class AppTest {

    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("ks.api.host", "http://127.0.0.1:${server.port()}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }

        /** Runs the main looper until the condition holds (network replies arrive on other threads). */
        fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                if (condition()) return true
                Thread.sleep(50)
            }
            return condition()
        }

        /** The start as a user walks it: the launcher's splash, "agree" (the start tasks run); the main tabs' intent. */
        fun agree(): Intent {
            val app = RuntimeEnvironment.getApplication()
            val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
            splash.findViewById<View>(R.id.btn_agree).performClick()
            return nextStarted()
        }

        /** The next activity the app starts (waits for it). */
        fun nextStarted(): Intent {
            var next: Intent? = null
            assertTrue(idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null })
            return next!!
        }

        /** The next started activity of the class T; others the app starts meanwhile (the new user's profile page, an update notice) are passed over. */
        inline fun <reified T : Activity> nextStartedOf(): Intent {
            while (true) nextStarted().let { if (it.component?.className == T::class.java.name) return it }
        }

        /** The next started service of the class T (waits for it); others the app starts meanwhile (the background music) are passed over. */
        inline fun <reified T : android.app.Service> nextStartedServiceOf(): Intent {
            var next: Intent? = null
            assertTrue(idleUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService; next?.component?.className == T::class.java.name })
            return next!!
        }

        /** The main tabs from their intent; Robolectric runs no bound service, so the player service's binder is handed in. */
        @OptIn(androidx.paging.ExperimentalPagingApi::class)
        fun mainTabs(intent: Intent): ActivityController<MainTabActivity> {
            val app = RuntimeEnvironment.getApplication()
            val player = Robolectric.buildService(MusicService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), player.onBind(Intent(app, MusicService::class.java)))
            return Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
        }

        /** A POST to the stand-in server as the signed-in user, from outside the app (another client of the same account). */
        fun postAsUser(path: String, json: String): HttpURLConnection =
            (URL(System.getProperty("ks.api.host") + path).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("token", TokenHolder.token)
                outputStream.use { it.write(json.toByteArray()) }
            }

        /** Billing answers unpaid; only a test marks an order paid, under the server's lock, as its requests change orders. */
        fun markPaid(tradeNo: String): Boolean = synchronized(server) {
            val order = server.order(tradeNo) ?: return false
            order.addProperty("payStatus", 1)
            order.addProperty("payTime", System.currentTimeMillis())
            true
        }

        /** Signs a user in as a user does, after agree(): the login route, the phone page, the code page with the server's SMS code. */
        fun signIn(phone: String = "13800138001") {
            KsRouterHelper.loginPage()
            val page = Robolectric.buildActivity(LoginGetSmsCodeActivity::class.java, nextStarted()).setup().get()
            page.findViewById<CheckBox>(R.id.check_view).isChecked = true
            page.findViewById<EditText>(R.id.edt_login_phone_mobile).setText(phone)
            page.findViewById<View>(R.id.btn_login_get_smscode).performClick()
            val codePage = Robolectric.buildActivity(LoginByPhoneActivity::class.java, nextStarted()).setup().get()
            fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
            field(codePage.findViewById<VerificationSmsCodeView>(R.id.customview_login_sms_code))!!.setText(server.lastSmsCode(phone))
            assertTrue(idleUntil { BaseAbsApplication.isLogined() })
        }

        fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

        /** The visible texts under a view (a tab's page, a dialog's content). */
        fun texts(root: View): List<String> {
            val out = mutableListOf<String>()
            fun walk(v: View) {
                if (v is TextView && v.visibility == View.VISIBLE) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return out
        }
    }

    /** A device has an Android id; Robolectric's has none until it is set. */
    @Before
    fun giveTheDeviceAnId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c1e7b3d4a60")
    }

    /** The background music service, which the app binds from the start on (its binder holds it weakly). */
    lateinit var backgroundMusic: GlobalBackgroundMusicPlayerService

    /** Robolectric runs no bound service by itself: the background music service's binder is handed in. */
    @Before
    fun handTheBackgroundMusicServiceIn() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GlobalBackgroundMusicPlayerService::class.java)
        backgroundMusic = Robolectric.buildService(GlobalBackgroundMusicPlayerService::class.java, intent).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, backgroundMusic.onBind(intent))
    }
}
