/*
 * Signs in, then opens the web route for an agreement address, asking for the system kernel. It
 * checks four things. The hosted fragment is the system WebView fragment. The title shows. The
 * WebView's last loaded address equals the one routed. The no-network layer is not shown. Finally
 * it reads the cookies set for the host that WeixinConfig reports and checks the uid cookie and
 * the ks cookie.
 */
package com.ks.belvabex.home

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import app.config4.WeixinConfig
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity
import com.ks.belvabex.webview.CommonSystemWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 52: the web route with the system kernel opens the web page with its title and loads its address, the no-network layer hidden; the signed-in user's id and app info go to the page's cookies first. */
@RunWith(RobolectricTestRunner::class)
class WebJobTest : AppTest() {

    @Test
    fun webRouteOpensTheSystemKernelPageWithTitleAndAddress() {
        agree()
        // Signing in provides the user id that the uid cookie is compared with at the end.
        signIn()
        // The API host is taken from a system property and joined to the path with no separator,
        // so the property's value has to end with a slash.
        val url = System.getProperty("ks.api.host") + "h5/agreement?name=ld_privacy_policy"
        // The true flag is the case in which the fragment below must be
        // CommonSystemWebViewFragment.
        KsRouterHelper.commonWebViewWithKernel("隐私政策", url, true)
        val open = nextStarted()
        assertEquals(CommonWebviewActivity::class.java.name, open.component!!.className)
        val page = Robolectric.buildActivity(CommonWebviewActivity::class.java, open).setup().get()

        val fragment = page.supportFragmentManager.findFragmentById(com.ks.belvabex.home.R.id.fragment_container)
        assertTrue(fragment is CommonSystemWebViewFragment)
        assertTrue(idleUntil { texts(page).contains("隐私政策") })
        val web = (fragment as CommonSystemWebViewFragment).webView as WebView
        // The WebView's shadow records the last address passed to it. Equality means the route's
        // address is loaded unchanged.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertFalse(page.findViewById<View>(R.id.layout_no_net).isShown)
        // CookieManager returns all cookies for the host as one string of name=value pairs joined
        // by "; ". Splitting on that separator gives one entry per cookie.
        val cookies = CookieManager.getInstance().getCookie(WeixinConfig.getWeixinHost()).split("; ")
        // The cookie list is the assertion message, so a failure prints every cookie that was set.
        assertTrue(cookies.toString(), cookies.contains("uid=" + (KsRouterHelper.buildUserInfoProvider() as UserInfoProvider).getUserId()))
        // single() requires exactly one ks cookie. The next check rejects an empty value, since
        // "ks=" alone is 3 characters, and also rejects a value that repeats the ks= prefix.
        val ks = cookies.single { it.startsWith("ks=") }
        assertTrue(ks, ks.length > 3 && !ks.startsWith("ks=ks="))
    }
}
