/*
 * Keeps up to two pre-built web views of each kind, system and X5, created on the application
 * context. A pooled view is handed out after rebinding its wrapper to the caller's context.
 * initialize registers an idle handler on the calling thread's queue. fillPools adds at most one
 * view per pool per call, and fills the X5 pool only after markPrepared. Returned views are
 * stripped and destroyed, never pooled again, and each destroy re-adds the idle handler.
 */
package app.webview

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.view.ViewGroup
import android.webkit.WebSettings
import com.ks.frame.base.BaseApplication
import com.ks.frame.webview.ExtendedWebView
import com.ks.frame.webview.ExtendedWebViewX5
import com.ks.belvabex.webview.webview.WebviewWrapedContext
import java.util.LinkedList

@SuppressLint("StaticFieldLeak")
object WebViewPool {

    /**
     * obtainWebView takes views from here with poll, so each instance is handed out only once.
     */
    val webViewPool = LinkedList<ExtendedWebView>()
    private val x5WebViewPool = LinkedList<ExtendedWebViewX5>()
    /**
     * While false, fillPools leaves the X5 pool empty, so obtainX5WebView always builds a new
     * view.
     */
    var prepared = false

    private var idleHandler: MessageQueue.IdleHandler? = null

    private var appContext: Context? = null

    fun isPrepared() = prepared

    fun markPrepared() {
        prepared = true
    }

    /**
     * Stores the context for pre-built views on every call but registers the idle handler only
     * once. It must run before any fill, since fillPools hands appContext to each new wrapper.
     */
    fun initialize(application: Application) {
        appContext = application
        if (idleHandler != null) return
        idleHandler = CacheIdleHandler()
        Looper.myQueue().addIdleHandler(idleHandler!!)
    }

    fun obtainWebView(context: Context): ExtendedWebView {
        val webView = if (webViewPool.isNotEmpty()) {
            // The pooled view was built on the application context, so its wrapper's base context
            // is switched to the caller's.
            webViewPool.poll().also {
                var mContent = it.context as WebviewWrapedContext
                mContent.baseContext = context
            }
        } else {
            val webview = ExtendedWebView(WebviewWrapedContext(context)).apply {
                configureWebView(this)
            }
            webview
        }
        webView.hashCode()
        return webView
    }

    fun obtainX5WebView(context: Context): ExtendedWebViewX5 {
        val webView = if (x5WebViewPool.isNotEmpty()) {
            x5WebViewPool.poll().also {
                var mContent = it.context as WebviewWrapedContext
                mContent.baseContext = context
            }
        } else {
            val webview = ExtendedWebViewX5(WebviewWrapedContext(context)).apply {
                configureX5WebView(this)
            }
            webview
        }
        webView.hashCode()
        return webView
    }

    fun recycleWebView(sysWebView: ExtendedWebView) {
        sysWebView.hashCode()
        val parent = sysWebView.parent
        if (parent is ViewGroup) {
            parent.removeView(sysWebView)
        }
        // The view is detached at once, but destroyWebView runs one second later on the main
        // looper.
        Handler(Looper.getMainLooper()).postDelayed({
            destroyWebView(sysWebView)
        }, 1000)
    }

    fun recycleX5WebView(x5Webview: ExtendedWebViewX5) {
        x5Webview.hashCode()
        val parent = x5Webview.parent
        if (parent is ViewGroup) {
            parent.removeView(x5Webview)
        }
        //释放js接口对象
        x5Webview.removeJavascriptInterface("jscontrol")
        //释放WebChromeClient对象
        x5Webview.setWebChromeClient(null)
        x5Webview.setWebViewClient(null)
        x5Webview.stopLoading()
        x5Webview.clearView()
        x5Webview.clearFormData()
        x5Webview.clearAnimation()
        x5Webview.clearHistory()
        x5Webview.clearSslPreferences()
        x5Webview.clearMatches()
        x5Webview.clearCache(false)
        (x5Webview.context as WebviewWrapedContext).baseContext =
            BaseApplication.context
        // The wrapper was pointed back at the application context so it stops holding the
        // caller's. This view is destroyed at once, with no delay.
        x5Webview.destroy()
        x5Webview.hashCode()
        // webview实例释放后再开始下一次缓存填充
        idleHandler?.let {
            // Android drops an idle handler whose queueIdle returned false, so adding it again
            // lets refilling resume on the current thread's queue.
            Looper.myQueue().addIdleHandler(it)
        }
    }

    @JvmStatic
    fun tryFillPools(): Boolean {
        return fillPools()
    }

    /**
     * Starting from empty pools with prepared set, the first call leaves sizes 1 and 1 and returns
     * true. The second call leaves 2 and 2 and returns false.
     */
    private fun fillPools(): Boolean {
        // 每种webview最多预创建2个
        if ( x5WebViewPool.size < 2 && prepared) {
            x5WebViewPool.offer(ExtendedWebViewX5(WebviewWrapedContext(appContext)).apply {
                configureX5WebView(this)
            })
        }
        if (webViewPool.size < 2) {
            webViewPool.offer(ExtendedWebView(WebviewWrapedContext(appContext)).apply {
                configureWebView(this)
            })
        }
        return (webViewPool.size < 2 || x5WebViewPool.size < 2)
    }

    private fun destroyWebView(sysWebView: ExtendedWebView) {
        //释放js接口对象
        sysWebView.removeJavascriptInterface("jscontrol")
        //释放WebChromeClient对象
        sysWebView.setWebChromeClient(null)
        sysWebView.stopLoading()
        sysWebView.clearView()
        sysWebView.clearFormData()
        sysWebView.clearAnimation()
        sysWebView.clearHistory()
        sysWebView.clearSslPreferences()
        sysWebView.clearMatches()
        sysWebView.clearCache(false)
        (sysWebView.context as WebviewWrapedContext).baseContext = BaseApplication.context
        sysWebView.destroy()
        sysWebView.hashCode()
        // webview实例释放后再开始下一次缓存填充
        idleHandler?.let {
            Looper.myQueue().addIdleHandler(it)
        }
    }

    private fun configureWebView(webView: ExtendedWebView) {
        webView.settings?.apply {
            // Appends a fixed platform and app suffix to the default user agent.
            userAgentString = "$userAgentString&platform/ksandroid, app/pangu"
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            databaseEnabled = true
            savePassword = false
            saveFormData = false
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    private fun configureX5WebView(x5WebView: ExtendedWebViewX5) {
        x5WebView.settings?.apply {
            userAgentString = "$userAgentString&platform/ksandroid, app/pangu"
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            databaseEnabled = true
            setAppCacheEnabled(true)
            savePassword = false
            saveFormData = false
            useWideViewPort = true
            loadWithOverviewMode = true
            textZoom = 100
            mediaPlaybackRequiresUserGesture = false
            // Unlike the system view, the X5 view never loads from cache, enables the app cache
            // and allows all mixed content.
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
    }
}
