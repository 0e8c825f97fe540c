/*
 * Shows an H5 page in a pooled system WebView, inside a fragment that has a toolbar and a
 * no-network layout. createWebView borrows an ExtendedWebView from WebViewPool and adds it to the
 * container. setupViews then wires the toolbar and retry buttons, the cache mode, the "jscontrol"
 * script bridge and both WebView clients, which pass page events, errors, titles and file chooser
 * requests on to base-class hooks. onLoadFailed and onFirstLoadHook switch between the no-network
 * layout and the WebView, and onDestroyView returns the WebView to the pool.
 */
package com.ks.belvabex.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.web.ContextView

import util.log
import app.util.isNetworkAvailable
import app.util.isVisible
import app.util.setGone
import app.util.setOnClick
import app.util.setVisible

import app.webview.WebViewPool

import app.util5.AppConfigManager
import app.config4.EnvConfig

import webview.WebViewController

import com.ks.frame.base.BaseApplication
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.frame.webview.ExtendedWebView
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.R
import com.ks.belvabex.base.databinding.BaseFragmentCommonWebviewBinding
import com.ks.belvabex.base.provider.HomeModuleWebViewProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.bugly.crashreport.CrashReport

/**
 * 使用系统 WebView 加载的通用 H5 页面。
 */
class CommonSystemWebViewFragment :
    CommonWebViewFragment<BaseFragmentCommonWebviewBinding, EmptyViewModel>() {

    companion object {
        fun newInstance(): CommonSystemWebViewFragment = CommonSystemWebViewFragment()
    }

    /**
     * Set in setupViews from the fragment's view and handed out by getSvgaImageView; it is null
     * until setupViews runs.
     */
    var placeholderImage: SVGAImageView? = null

    /**
     * onPageStarted calls this each time a page begins, so a retry that starts loading clears the
     * no-network layout.
     */
    override fun onReloadHook() {
        binding?.layoutNoNet?.root?.setGone()
    }

    override fun setupViews() {
        // Everything below runs only when the created controller is a system WebView; otherwise no
        // listeners, clients or script bridge are installed.
        if (webView is WebView) {
            binding?.layoutNoNet?.tvNetRetry?.setOnClick(true) {
                loadWebUrl()
            }
            binding?.layoutNoNet?.ivNoNetwork?.setOnClick {
                loadWebUrl()
            }
            binding?.layoutNoNet?.tvNetConfig?.setOnClick(true) {
                KsRouterHelper.commonWebView(
                    "解决方案",
                    "file:///android_asset/withoutInternet.html"
                )
            }

            // Back walks the WebView history first and finishes the activity only once there is no
            // earlier page.
            binding?.toolbar?.flBack?.setOnClick(true) {
                if (webView?.canGoBack()!!) {
                    webView?.goBack()
                } else {
                    activity?.finish()
                }
            }
            binding?.toolbar?.tvTitle?.text = titleName
            // The title text is set before this check, so it is already in place even when the
            // toolbar is hidden.
            if (hideTitle) {
                binding?.toolbar?.root?.setGone()
            }
            binding?.toolbar?.ivClose?.setOnClick(true) {
                activity?.finish()
            }
            // The share icon starts hidden; setProgress shows it for any share type other than 5.
            binding?.toolbar?.ivRight?.setGone()
            binding?.toolbar?.ivRight?.setOnClick(true) {
                presenter?.fromGiveAppShare = true
                presenter?.showShareDialog()
            }
            // Both lookups go through the fragment's root view and give null if the view is
            // absent; getHiddenView and getSvgaImageView return these fields.
            h5HiddenView = view?.findViewById(R.id.h5HiddenView) as HiddenView?
            placeholderImage =
                view?.findViewById(R.id.placeHolderImage) as SVGAImageView?
            val view: WebView = webView as WebView
            val settings = view.getSettings()
            if (settings != null) {
                // A localCache of 1 keeps normal HTTP caching; any other value, such as 0 or 2,
                // makes every load skip the cache.
                if (localCache == 1) {
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT)
                } else {
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
                }
            }
            // The same ContextView, built from the activity and this fragment, is kept as the
            // presenter and exposed to page scripts as window.jscontrol.
            val jsInteraction = activity?.let { ContextView(it, this) }
            presenter = jsInteraction
            view.addJavascriptInterface(jsInteraction!!, "jscontrol")
            // Remote debugging is enabled when either debug mode is on or the environment is not
            // production.
            if (AppConfigManager.debugMode || !EnvConfig.isProduction()) {
                // 强制启用远程调试
                WebView.setWebContentsDebuggingEnabled(true)
            }

            view.setWebViewClient(object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    onReloadHook()
                    // Logs the milliseconds since loadStartTime, which is stamped at the end of
                    // setupViews after the clients are installed.
                    Log.e(
                        "webviewload",
                        "onPageStarted:  system:${System.currentTimeMillis() - loadStartTime}"
                    )
                    super.onPageStarted(view, url, favicon)
                    lifecycleScope.launch {
                        delay(300)
                        reload()
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Any exception from the completion hook or the superclass is printed and
                    // swallowed, so it does not escape the WebView callback.
                    try {
                        onFirstLoadComplete()
                        super.onPageFinished(view, url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                @TargetApi(21)
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // The request form is turned into a URL string and handled by the string
                    // overload; a null request becomes the text "null".
                    return super.shouldInterceptRequest(view, "${request?.url}")
                }

                override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                    return super.shouldInterceptRequest(view, url)
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Reports the WebView's current url to the base class, not the failingUrl
                    // argument.
                    onSdkLoadError(view.url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Passes the fragment's webView field rather than the view argument of the
                    // callback.
                    return shouldOverrideUrl(webView, url)
                }
                @RequiresApi(21)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    onUrlChanged(view?.url)
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // The status code reaches onHttpError as null when no error response is
                    // supplied.
                    onHttpError(errorResponse?.statusCode, view?.url)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Both conditions must hold here, unlike the debugging switch above: debug
                    // mode with a production environment still cancels the load.
                    if (AppConfigManager.debugMode && !EnvConfig.isProduction()) {
                        //debug模式下忽略证书错误
                        handler?.proceed()
                    } else {
                        handler?.cancel()
                    }
                }
            })
            view.setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    handleReceivedTitle(title)
                }

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // The JavaScript monitor is attached on every progress update; the home
                    // module's monitor is added only while the main tab is visible.
                    CrashReport.setJavascriptMonitor(view, true)
                    if (BaseAbsApplication.mainTabVisible) {
                        val homeModuleProvider: HomeModuleWebViewProvider? = homeModuleProvider
                        homeModuleProvider?.initJSMonitor(view, newProgress)
                    }
                    super.onProgressChanged(view, newProgress)
                }

                @TargetApi(21)
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The chooser intent comes from the params; null params pass a null intent to
                    // the base handler.
                    return handleShowFileChooser(filePathCallback, fileChooserParams?.createIntent())
                }

                override fun getDefaultVideoPoster(): Bitmap? {
                    // Uses the app drawable as the video poster and falls back to the default
                    // poster only if decoding throws.
                    var bmp:Bitmap? = null
                    try {
                        bmp = BitmapFactory.decodeResource(
                            BaseApplication.instance.getResources(),
                            R.drawable.default_can_scale_bg
                        )
                    } catch (e: java.lang.Exception) {
                        bmp = super.getDefaultVideoPoster()
                    }
                    return bmp

                }

                // All three openFileChooser forms forward only the upload callback to the fragment
                // and drop acceptType and capture.
                fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                    this@CommonSystemWebViewFragment.openFileChooser(uploadMsg)
                }

                fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                    this@CommonSystemWebViewFragment.openFileChooser(uploadMsg)
                }

                override fun openFileChooser(
                    uploadMsg: ValueCallback<Uri>,
                    acceptType: String?,
                    capture: String
                ) {
                    this@CommonSystemWebViewFragment.openFileChooser(uploadMsg)
                }
            })
            loadStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Zero until setupViews stamps it; only the onPageStarted log reads it.
     */
    var loadStartTime: Long = 0

    /**
     * Shows the title delivered by the base class in the toolbar.
     */
    override fun onTitleReceived(title: String?) {
        binding?.toolbar?.tvTitle?.text = title
    }

    override fun setProgress(shareType: Int) {
        // Posted through runOnUiThread, so callers off the main thread can still change the
        // toolbar views.
        activity?.runOnUiThread {
            // Share type 5 hides both the share container and its icon; any other value, for
            // example 0, shows them.
            if (shareType == 5) {
                binding?.toolbar?.flRight?.setGone()
                binding?.toolbar?.ivRight?.setGone()
            } else {
                binding?.toolbar?.flRight?.setVisible()
                binding?.toolbar?.ivRight?.setVisible()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 回收 WebView 到池中
        WebViewPool.recycleWebView(webView as ExtendedWebView)
        // Clearing the field after recycling keeps the fragment from holding on to an instance the
        // pool may hand out again.
        webView = null
    }

    var h5HiddenView: HiddenView? = null

    override fun getHiddenView(): HiddenView? {
        return h5HiddenView
    }

    override fun onLoadFailed() {
        // Shows the no-network screen only when the network is reported unavailable and the layout
        // is not already visible, so repeated failures do not call goBack again.
        if (activity?.isNetworkAvailable() == true) return
        if (binding?.layoutNoNet?.root?.isVisible == true) return
        activity?.runOnUiThread() {
            binding?.layoutNoNet?.root?.setVisible()
            webView?.setVisibility(View.GONE)
            // Steps back after the WebView is hidden, so the failed entry is left while the error
            // layout is showing.
            webView?.goBack()
        }
    }

    override fun onFirstLoadHook() {
        activity?.runOnUiThread() {
            // Returns early when the binding or layout is gone, for example after the view is
            // destroyed.
            val llNoNetview: View = binding?.layoutNoNet?.root ?: return@runOnUiThread
            // The WebView becomes visible only when the no-network layout is hidden; the entry
            // event script runs only if the fragment is resumed, otherwise the skip is just
            // logged.
            if (llNoNetview.visibility == View.GONE) {
                webView?.setVisibility(View.VISIBLE)

                if (isResumed) {
                    evaluateJs("window.callonEntryPageEvent=true;HybridFunc.onEntryPageEvent();void(0);")
                } else {
                    "webview not resumed".log()
                }

            } else {
                webView?.setVisibility(View.GONE)
            }
        }
    }

    override fun getSvgaImageView(): SVGAImageView? {
        return placeholderImage
    }

    override fun getLoadingView(): View? {
        // The toolbar root is what the base class treats as the loading view.
        return binding?.toolbar?.root
    }

    /**
     * The URL to load is the raw string stored under "key_data_json".
     */
    override fun getUrl(): String? {
        return argsJson
    }

    override fun createWebView(): WebViewController? {
        // The pooled instance is later handed back in onDestroyView; it fills the container in
        // both directions.
        val extendedWebView: ExtendedWebView =
            WebViewPool.obtainWebView(requireContext())
        binding?.webviewCommon?.addView(
            extendedWebView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        )
        return extendedWebView

    }

    /**
     * Read once on first use; it is null when there are no arguments or the key is missing.
     */
    val argsJson: String? by lazy { arguments?.getString("key_data_json") }
}
