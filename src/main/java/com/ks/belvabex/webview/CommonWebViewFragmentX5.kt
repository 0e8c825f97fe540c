/*
 * Hosts an X5 web page inside the fragment and connects the web view's callbacks to the hooks of
 * the base fragment. createWebView takes a view from X5WebViewPool and adds it to the layout
 * container. setupWebView then reads it back through getWebView(), looks up the hidden and
 * placeholder views, exposes the JS bridge, and installs the page and chrome clients. Requests go
 * first to OfflineResourceInterceptor, and the default loader is used only when that returns null.
 * pageStartTime is stamped at the end of setup and read in onPageStarted. onDestroyView returns
 * the view to the pool and drops the fragment's reference to it.
 */
package com.ks.belvabex.webview

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.ks.frame.base.BaseApplication
import com.ks.frame.webview.ExtendedWebViewX5
import com.ks.belvabex.base.R
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import lib.common.cache.web.offline.OfflineResourceInterceptor
import lib.common.frame.webview.IWebView
import lib.common.learn.webview.X5WebViewPool
import lib.common.learn.webview.bridge.JsBridge

class CommonWebViewFragmentX5 : CommonWebViewFragment() {

    override fun onErrorRetry() {

    }

    //h5隐藏跳转
    var h5HiddenView: HiddenView? = null

    /**
     * Returns the view found in setupWebView, so it is null before setup runs or when the layout
     * has no h5HiddenView.
     */
    override fun getHiddenView(): HiddenView? {
        return h5HiddenView
    }

    //页面开始打开的时间
    var pageStartTime: Long = 0

    /**
     * Read once on first access and then cached, so arguments replaced later are not seen; it is
     * null when there are no arguments or the key is absent.
     */
    private val argumentsJson by lazy { arguments?.getString("key_data_json") }

    override fun getDataJson(): String? = argumentsJson

    override fun getLayoutResId(): Int {
        return R.layout.base_fragment_common_webviewx5
    }

    override fun getToolbar(): View? {
        return view?.findViewById(R.id.toolbar)
    }

    override fun createWebView(): IWebView? {
        // The pool may hand back a view that was used before and recycled in onDestroyView.
        val webView=X5WebViewPool.obtainWebView(requireContext())
        // view!! requires the fragment's view to exist already; the -1, -1 parameters are
        // MATCH_PARENT, so the web view fills the container.
        view!!.findViewById<FrameLayout>(R.id.webview_x5).addView(webView, FrameLayout.LayoutParams(-1, -1))
        return webView
    }

    /**
     * Skips all wiring when no web view exists or it is not an X5 WebView, so the placeholder and
     * hidden views and both clients stay unset in that case.
     */
    override fun setupWebView() {
        if (getWebView() == null || getWebView() !is WebView){
            return
        }
        h5HiddenView=view?.findViewById(R.id.h5HiddenView)
        //占位数据,页面即将打开
        placeHolderImageView=view?.findViewById(R.id.placeHolderImage)
        //进行绑定webview和js之间的交互
        val x5WebView = getWebView() as WebView
        // Page script reaches this object as window.jscontrol; the bridge is built only when the
        // fragment has an activity.
        jsBridge = activity?.let { JsBridge(it, this) }
        x5WebView.addJavascriptInterface(jsBridge, "jscontrol")

        x5WebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                // Logs the milliseconds since setupWebView finished; for example, a stamp of 1000
                // and a start at 1350 logs 350.
                Log.e("webviewload", "onPageStarted:  x5core:${System.currentTimeMillis()-pageStartTime}")

                this@CommonWebViewFragmentX5.onWebPageStarted()
                super.onPageStarted(webView, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Any exception from the hook or from super is printed and kept from leaving this
                // callback.
                try {
                    this@CommonWebViewFragmentX5.onWebPageFinished()
                    super.onPageFinished(view, url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Passes the web view's current page URL, not the URL of the failing request, so a
                // failed sub-resource is reported under the page address.
                this@CommonWebViewFragmentX5.onWebResourceError(view?.url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The older overload reports through onWebReceivedError, a different hook from the
                // one the request-based overload uses.
                this@CommonWebViewFragmentX5.onWebReceivedError(view.url)
            }

            /**
             * http错误
             */
            override fun onReceivedHttpError(webView: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
                super.onReceivedHttpError(webView, request, response)
                // The status code is null when no response object is given.
                this@CommonWebViewFragmentX5.onWebHttpError(response?.statusCode, webView?.url)
            }

            //证书校验错误时取消加载
            override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                // Every certificate error stops the load, because the handler is never told to
                // proceed; a null handler leaves nothing to do.
                sslErrorHandler?.cancel()
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // With a null request this gives the text "null", and the fallback then goes to
                // the string-based overload of super.
                val url = request?.url.toString()
                val response = OfflineResourceInterceptor.interceptRequest(url, request)
                return response ?: super.shouldInterceptRequest(view, url)
            }

            override fun shouldInterceptRequest(webView: WebView?, s: String?): WebResourceResponse? {
                // The older overload has no request object, so the interceptor gets only the URL.
                return OfflineResourceInterceptor.interceptRequest(s, null) ?: super.shouldInterceptRequest(webView, s)
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // Uses the fragment's current web view rather than the one passed to the callback.
                return this@CommonWebViewFragmentX5.shouldOverrideWebUrl(getWebView(), url)
            }
        }

        x5WebView.webChromeClient = object : WebChromeClient() {
            // Progress is not forwarded to the fragment.
            override fun onProgressChanged(webView: WebView, i: Int) {
                super.onProgressChanged(webView, i)

            }

            override fun onReceivedTitle(webView: WebView?, s: String?) {
                super.onReceivedTitle(webView, s)
                // The title may be null and is forwarded as it is.
                this@CommonWebViewFragmentX5.onWebTitleChanged(s)
            }

            @Suppress("ANNOTATION_POSSIBLE_TARGETS")
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(webView: WebView?, valueCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // fileChooserParams!! throws when the params are null; otherwise the params build
                // the picker intent and the fragment handles the launch.
                val intent: Intent = fileChooserParams!!.createIntent()
                return this@CommonWebViewFragmentX5.onShowFileChooserIntent(valueCallback, intent)
            }

            override fun openFileChooser(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String?, capture: String) {
                // The old single-Uri callback is wrapped as the array callback the fragment
                // stores. Only the first element is forwarded. A null or empty result answers
                // uploadMsg with null.
                this@CommonWebViewFragmentX5.fileChooserCallback = com.tencent.smtt.sdk.ValueCallback<Array<Uri>> { value ->
                    uploadMsg.onReceiveValue(if (value != null && value.size > 0) value[0] else null)
                }
                // If no activity can handle the picker, uploadMsg is answered with null.
                try {
                    acceptType?.let {
                        if (acceptType.startsWith("image/*")) {
                            openImageChooser()
                        } else {
                            val intent2 = Intent(Intent.ACTION_GET_CONTENT)
                            intent2.type = "image/*"
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // On Android N and later, the picker is asked to grant read access
                                // to the returned URI.
                                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            this@CommonWebViewFragmentX5.startActivityForResult(intent2, this@CommonWebViewFragmentX5.fileChooserRequestCode)
                        }
                    } ?: run {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.type = "image/*"
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        this@CommonWebViewFragmentX5.startActivityForResult(intent, this@CommonWebViewFragmentX5.fileChooserRequestCode)
                    }
                } catch (ignored: ActivityNotFoundException) {
                    uploadMsg.onReceiveValue(null)
                }

            }

            fun acceptUpload(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>) {
                // 不做处理
            }

            fun acceptUploadWithType(uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String) {
                acceptUpload(uploadMsg)
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                var poster: Bitmap? = null
                try {
                    // Any exception falls back to the default poster from super; a bitmap that
                    // cannot be decoded, without an exception, returns null.
                    poster = BitmapFactory.decodeResource(BaseApplication.g.a().resources, R.drawable.default_can_scale_bg)
                } catch (e: Exception) {
                    return super.getDefaultVideoPoster()
                }

                return poster
            }
        }
        // Stamped last, so the time logged in onPageStarted counts from the end of this setup.
        pageStartTime=System.currentTimeMillis()
    }

    //占位icon
    var placeHolderImageView: SVGAImageView? = null

    /**
     * Returns the placeholder found in setupWebView; it is null until then.
     */
    override fun getPlaceHolderImage(): SVGAImageView? {
        return placeHolderImageView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Recycling comes before setWebView(null), because getWebView() no longer returns the view
        // after it is cleared.
        X5WebViewPool.recycleWebView(getWebView() as ExtendedWebViewX5)
        setWebView(null)
    }

    companion object {

        /**
         * Sets no arguments, so getDataJson returns null unless the caller supplies arguments.
         */
        fun createFragment(): CommonWebViewFragmentX5 {
            return CommonWebViewFragmentX5()
        }
    }
}
