/*
 * Hosts an H5 page in a fragment and connects it to native features. Subclasses supply the
 * WebView, the loading, SVGA and hidden views, and the title handling. onReady copies the
 * arguments into fields, and initViews then builds the view, syncs the login cookie and loads
 * webUrl. Bridge callbacks, lifecycle methods and EventBus subscriptions are forwarded to the page
 * as HybridFunc scripts through evaluateJs. File chooser, camera and gallery flows store a pending
 * ValueCallback, which handleActivityResult completes and clears. interceptEvent, set by
 * setVisible, decides how onKeyDown and canGoBack2 treat the back action.
 */
package com.ks.belvabex.webview

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.Subscribe
import com.ks.frame.base.BaseApplication
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.common.Extra
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.eventbus.PictureSelectEvent
import com.ks.belvabex.base.bean.eventbus.SubscribeMsgEvent
import com.ks.belvabex.base.bean.h5.H5PayFinishEvent
import com.ks.belvabex.base.bean.h5.WechatSubscribeBean
import com.ks.belvabex.base.bean.payment.KsPayResult
import com.ks.belvabex.base.ktx.explain
import com.ks.belvabex.base.ktx.runSafeAction
import com.ks.belvabex.base.provider.HomeModuleWebViewProvider
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.base.viewmodel.WechatSubscribeMsgViewModelImpl
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.config4.EnvConfig
import diskcache.DiskManagerBase
import app.util5.FastClickConfig
import app.util5.FastClickDetector
import app.callback2.OnFastClickListener
import app.callback2.TouchListener
import app.web.BaseJsInteraction
import app.web.WebViewBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import app.permission3.hasPermission
import app.permission3.requestPermissionsWithCallbacks
import com.permissionx.guolindev.PermissionX
import app.share.ShareUtils
import app.holder.EventBusHolder
import app.util.Logger
import app.device.finishAllActivities
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import app.util.showToast
import webview.WebViewController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * 通用 WebView Fragment 基类，封装 H5 页面的公共逻辑。
 */
abstract class CommonWebViewFragment<VB : ViewBinding, VM : BaseViewModel> :
    com.ks.belvabex.base.AbsFragment<VB, VM>(), WebViewBridge, TouchListener {
    /** WebView 组件 */
    var webView: WebViewController? = null

    /** 模块结束退出回调 */
    var moduleEndCallback: (() -> Unit)? = null

    /** 快速点击回调 */
    var fastClickCallback: (() -> Unit)? = null

    /** 微信订阅数据 */
    private var wechatSubscribeData: WechatSubscribeBean? = null

    /** 拍照时保存图片文件的 Uri */
    private var pendingPhotoUri: Uri? = null

    /** 是否拦截返回事件 */
    private var interceptEvent = false

    /**  是否隐藏标题栏 */
    var hideTitle = false

    /** 文件上传回调（单个文件） */
    private var uploadMsg: ValueCallback<Uri>? = null

    /** 文件上传回调（多个文件） */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** 是否为 srdz URL */
    private var isSrdzUrl = false

    /** 是否为微信 URL */
    private var isWeixinUrl = false

    /** 顶部背景色 */
    private var topBgColor: String? = null

    /** 本地缓存开关 */
    var localCache = 0

    /** JS 交互器 */
    var presenter: BaseJsInteraction? = null

    /** 文件选择请求码 */
    val fileChooserRequestCode = 5000

    /** 相机请求码 */
    private val cameraRequestCode = 5001

    /** 图库请求码 */
    private val galleryRequestCode = 2

    /** 网页URL */
    private var webUrl = "http://www.storyapp.example/"

    /** 标题名称 */
    var titleName = ""

    /** 顶部背景图 URL */
    private var topBgImgUrl = ""

    /** 空白页面 URL */
    private val blankUrl = "about:blank"

    /** 用户信息提供者（通过 KsRouterHelper 获取） */
    private val userInfoProvider4: UserInfoProvider? by lazy {
        // The safe cast gives null when the router returns another type, and syncUserIdCookie then
        // does nothing because isLogined() is compared to true.
        KsRouterHelper.buildUserInfoProvider() as? UserInfoProvider
    }

    /** HomeModule WebView 提供者 */
    val homeModuleProvider: HomeModuleWebViewProvider? by lazy {
        KsRouterHelper.homeModuleWebViewProvider() as? HomeModuleWebViewProvider
    }

    /** 首次加载标记 */
    var firstLoad = true

    /** 是否为 H5 回答模块 */
    val isH5AnswerModule: Boolean? by lazy { arguments?.getBoolean("key_is_h5_answer_module", false) }

    /** 是否为模块结束页 H5 */
    val isH5InModuleEnd: Boolean? by lazy { arguments?.getBoolean("key_is_h5_in_module_end", false) }

    /** 是否为模块开始页 H5 */
    val isH5InModuleStart: Boolean? by lazy { arguments?.getBoolean("key_is_h5_in_module_start", false) }

    /** 模块 ID */
    val moduleId: String? by lazy { arguments?.getString("key_module_id") }

    /** 是否需要标题视图 */
    private val needTitleView: Boolean by lazy {
        // A missing key defaults to true, but a fragment with no arguments bundle at all gets
        // false, which hides the loading view in initViews.
        this.arguments?.getBoolean("need_title_view", true) ?: false
    }

    /** 是否有加载占位图 */
    private var hasLoading: Boolean = true

    /** 微信订阅消息 ViewModel */
    val wechatViewModel = WechatSubscribeMsgViewModelImpl()

    /** 快速点击检测器 */
    val touchDetector: FastClickDetector by lazy {
        // onTouchEvent feeds this detector. Each fast-click report shows the count as a toast and,
        // only in H5 answer modules, reveals the hidden view through onH5AnswerShown.
        FastClickDetector(object : OnFastClickListener {
            override fun onFastClick(times: Int) {
                context?.showShortToast("times=$times")
                onH5AnswerShown()
            }
        }).apply {
            updateConfig(FastClickConfig(1000, 8))
        }
    }

    open fun onReloadHook() {
    }

    /**
     * Returns the existing WebView, or asks the subclass for a new one without storing it in
     * webView.
     */
    override fun getError(): WebViewController? = webView ?: createWebView()

    override fun setCallback(callback: () -> Unit) {
        this.fastClickCallback = callback
    }

    /**
     * Ends the whole host activity, not only this fragment.
     */
    override fun stopLoading() {
        activity?.finish()
    }

    abstract fun createWebView(): WebViewController?

    override fun setDismissCallback(callback: () -> Unit) {
        this.moduleEndCallback = callback
    }

    abstract fun getLoadingView(): View?

    override fun loadUrl(url: String) {
        // The url argument is ignored. This only shows the SVGA animation, which reload() hides
        // again.
        getSvgaImageView()?.setVisible()
    }

    abstract fun getSvgaImageView(): SVGAImageView?

    override fun evaluateJs(js: String) {
        // Posts the script to the UI thread because bridge and EventBus callers may run elsewhere.
        // When the fragment is detached (activity is null) the script is dropped silently, and
        // script errors are only printed.
        activity?.runOnUiThread {
            try {
                webView?.runJavascript(js)
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    @MainThread
    fun loadReplaceUrl(replaceUrl: String) {
        // The load is posted even though the method is annotated MainThread, so a call from the UI
        // thread still runs after the current message.
        activity?.runOnUiThread {
            try {
                webView?.loadUrl(replaceUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun reload() {
        getSvgaImageView()?.setGone()
    }

    override fun goBack() {
        // The callback runs first, then ON_H5_MODULE_END with payload 1 is broadcast to other
        // subscribers.
        moduleEndCallback?.invoke()
        EventBusHolder.getInstance()?.post(
            BusMsg(BusMsg.ON_H5_MODULE_END, 1)
        )
    }

    fun reloadWebPage() {
        // The hook runs before reloading. The page reloaded is the initial webUrl from the
        // arguments, not the WebView's current address.
        onReloadHook()
        loadWebUrl()
    }

    override fun setBackground(value: Uri?) {
        // Starts an ACTION_DIAL activity with the given Uri on the UI thread, and skips it when
        // activity is null.
        activity?.runOnUiThread {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = value
            activity?.startActivity(intent)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only the hide transition notifies the page here, and onResume handles entering the page
        // again.
        if (!isVisibleToUser) {
            evaluateJs("HybridFunc.onLeavePageEvent();void(0);")
        }
    }

    /**
     * 返回键处理：拦截时通知 H5，否则在 WebView 可回退时回退
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        println("onKeyDown----webview---keyCode=$keyCode-------event=$event")
        // While the page intercepts, every key (not only back) is consumed and forwarded as
        // HybridFunc.onPageBackEvent, with callonEntryPageEvent set first.
        if (interceptEvent) {
            evaluateJs("window.callonEntryPageEvent=true;HybridFunc.onPageBackEvent();void(0);")
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the WebView history, and when no history is left it returns false so the
            // key is not consumed here.
            if (webView?.canGoBack()!!) {
                webView?.goBack()
                println("onKeyDown----webview---keyCode=KEYCODE_BACK=$keyCode-------mWebView?.canGoBack()=${webView?.canGoBack()}")
                return true
            }
        }
        return false
    }

    fun onRefreshRequested() {
        onReloadHook()
    }

    fun onUrlChanged(newUrl: String?) {
        // about:blank is the page handleReceivedTitle loads on errors, so it is excluded, and any
        // other URL reaches onLoadFailed.
        if (blankUrl == newUrl) return
        onLoadFailed()
    }

    @MainThread
    open fun onLoadFailed() {}

    @MainThread
    open fun onFirstLoadHook() {}

    fun onHttpError(statusCode: Int?, newUrl: String?) {
        // A null status becomes 0, which matches neither code, so only an exact 404 or 500 reports
        // failure. For example, 403 is ignored.
        val realStatusCode = statusCode ?: 0
        if (blankUrl == newUrl) return
        //网络错误404 500
        if ((404 == realStatusCode) || (500 == realStatusCode)) {
            onLoadFailed()
        }
    }

    fun handleReceivedTitle(title: String?) {
        if (blankUrl == title) return
        // Empty titles and the default app title are not forwarded, so the subclass keeps its
        // current title.
        if (!TextUtils.isEmpty(title) && "故事小屋" != title) {
            onTitleReceived(title)

            // Below Android M, a title containing 404, 500, Error or a not-found phrase marks an
            // error page. The WebView switches to about:blank, whose later callbacks the blank
            // checks ignore, and subclasses are then told of the failure.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && title != null) {
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains(
                        "找不到网页"
                    ) || title.contains("网页无法打开")
                ) {
                    webView?.loadUrl(blankUrl)
                    onLoadFailed()
                }

            }
        }
    }

    fun onSdkLoadError(newUrl: String?) {
        // SDK load errors report failure only below Android M, and never for the blank page.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && blankUrl != newUrl) {
            onLoadFailed()
        }
    }

    abstract fun onTitleReceived(title: String?)

    override fun setTitle(title: String) = onTitleReceived(title)

    fun onFirstLoadComplete() {
        // The hook runs first and the flag is cleared after it. From then on, onResume sends
        // onEntryPageEvent on each return.
        onFirstLoadHook()
        firstLoad = false
    }

    fun loadWebUrl() {
        // webUrl is filled by onReady, so a load before that uses the default home URL.
        webView?.loadUrl(webUrl)
    }

    fun syncUserIdCookie() {
        // Needs login, a presenter that can build the user JSON, and the home provider, and writes
        // nothing if any of them is missing.
        if (userInfoProvider4?.isLogined() == true) {
            val userInfo = presenter?.buildUserInfoJson()
            if (userInfo != null && homeModuleProvider != null) {
                homeModuleProvider?.addUserIdToCookie(
                    BaseApplication.application,
                    userInfoProvider4?.getUserId().toString(), userInfo
                )
            }
        }
    }

    fun onPageReady() {}

    override fun hide() {
        activity?.runOnUiThread {
            // Reloads the current WebView page on the UI thread.
            webView?.reload()
        }
    }

    @Subscribe
    fun onCourseMiddleBack(busMsg: BusMsg<Any>) {
        // EventBus matches events by class, not by generic type, so every BusMsg reaches all
        // BusMsg subscribers in this class, and each one filters on code.
        if (busMsg.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            evaluateJs("HybridFunc.onDialogShow();void(0);")
        } else if (busMsg.code == BusMsg.COURSE_DETAIN_DIALOG_HIDE) {
            evaluateJs("HybridFunc.onDialogHide();void(0);")
        }
    }


    /**
     * 打开图片文件选择器
     */
    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        // The callback is kept until handleActivityResult completes and clears it under
        // galleryRequestCode.
        this.uploadMsg = uploadMsg
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT)
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        fileIntent.type = "image/*"
        startActivityForResult(Intent.createChooser(fileIntent, "File Browser"), galleryRequestCode)
    }

    fun shouldOverrideUrl(view: WebViewController?, url: String?): Boolean {
        // Returning false lets the WebView load the payment page itself, without the Referer
        // handling below.
        if (url != null && url.contains("mclient.alipay.com")) {
            return false
        }
        // startsWith("http") also matches https, so this branch takes only non-HTTP schemes.
        // Clearing component and selector leaves the system to pick a browsable activity. A launch
        // failure is only printed, and true still keeps the WebView from loading the URL.
        if ((url != null) && (!url.startsWith("http") && !url.startsWith("https"))) {
            try {
                val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                externalIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                externalIntent.component = null
                externalIntent.selector = null
                startActivity(externalIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The flags come from the initial webUrl in onReady, so every later HTTP navigation
            // from a srdz or weixin entry page gets that domain as Referer, whatever the target
            // host is.
            if (isSrdzUrl) {
                // EnvConfig.env 0 selects the test host, and any other value selects the
                // production host.
                val domain = if (EnvConfig.env == 0) {
                    "http://test.srdz.storyapp.example"
                } else {
                    "http://srdz.storyapp.example"
                }
                // On Android 4.4.3 and 4.4.4, a redirect script is loaded with the domain as base
                // URL instead of passing the Referer as an extra header.
                if (("4.4.3" == Build.VERSION.RELEASE) || ("4.4.4" == Build.VERSION.RELEASE)) {
                    view?.loadDataWithBaseURL(
                        domain,
                        "<script>window.location.href=\"$url\";</script>",
                        "text/html",
                        "utf-8",
                        null
                    )
                } else {
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = domain
                    view?.loadUrl(url, extraHeaders)
                }
            } else if (isWeixinUrl) {
                val domain2 = "https://weixin.storyapp.example"
                if (("4.4.3" == Build.VERSION.RELEASE) || ("4.4.4" == Build.VERSION.RELEASE)) {
                    view?.loadDataWithBaseURL(
                        domain2,
                        "<script>window.location.href=\"$url\";</script>",
                        "text/html",
                        "utf-8",
                        null
                    )
                } else {
                    val extraHeaders2 = java.util.HashMap<String, String>()
                    extraHeaders2["Referer"] = domain2
                    view?.loadUrl(url, extraHeaders2)
                }
            } else {
                // Plain load. A null url skips every branch, and true is returned with nothing
                // loaded.
                view?.loadUrl(url)
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // 首次加载不调用
        if (!firstLoad) {
            // firstLoad is cleared only by onFirstLoadComplete, so no entry event fires until
            // then.
            evaluateJs("window.callonEntryPageEvent=true;HybridFunc.onEntryPageEvent();void(0);")
        }

        // Runs on every resume, including the first one.
        presenter?.flushAppInfoCallback()
    }

    fun handleShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        i: Intent?
    ): Boolean {
        // Stored before branching so the camera, permission and result paths can complete it.
        this.filePathCallback = filePathCallback
        try {
            if (i != null && i.type != null && i.type!!.startsWith("image/*")) {
                // 相机调用
                checkCameraPermissionAndOpen()
                return true
            } else {
                i?.let {
                    startActivityForResult(
                        it,
                        fileChooserRequestCode
                    )
                }
                return true
            }
        } catch (e: ActivityNotFoundException) {
            // Clearing the callback and returning false tells the WebView that no chooser opened.
            this.filePathCallback = null
            Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
            return false
        }
    }

    override fun setVisible(interceptEvent: Boolean) {
        this.interceptEvent = interceptEvent
    }

    /**
     * H5回答闯关模块，用户快速多次触摸屏幕时显示隐藏视图
     */
    fun onH5AnswerShown() {
        if (isH5AnswerModule == true) {
            getHiddenView()?.setVisible()
        }
    }

    fun checkCameraPermissionAndOpen() {
        try {
            val perms = listOf(Manifest.permission.CAMERA)
            // An already granted permission goes straight to the camera. Otherwise PermissionX
            // shows the explanation and then requests the permission.
            val ok = perms.all { requireContext().hasPermission(it) }
            if (ok) {
                launchCamera()
                return
            }
            PermissionX.init(this).explain(0, requireContext(), "用于相机拍摄扫描", "相机") {
                it.permissions(Manifest.permission.CAMERA).request { all, _, _ ->
                    if (all) launchCamera() else {
                        showToast(
                            requireContext(),
                            "拍照权限被拒绝"
                        )
                        // A denial completes the page's request with null, so the callback is not
                        // left pending.
                        filePathCallback?.onReceiveValue(null)
                        filePathCallback = null
                    }
                }
            }
        } catch (_: Exception) {
            // Any failure in the check or launch is reported the same way as a denial.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            showToast(
                requireContext(),
                "拍照权限被拒绝"
            )
        }
    }

    private fun launchCamera() {
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The name is a timestamp to the second, so two captures within one second map to the same
        // file.
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        val imageName = "IMG_" + format.format(Date()) + ".jpeg"
        val dir: File =
            DiskManagerBase.getInstance().getType(258).getFile("kshare")
        val cameraImageFile = File(dir, imageName)
        // Below Android N a file Uri is passed directly. From N on, ShareUtils supplies the Uri
        // and the read grant flag is set.
        val destinationUri =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(cameraImageFile) else ShareUtils.getFileUri(
                requireActivity().applicationContext ?: BaseApplication.context,
                cameraImageFile
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // Saved because the camera result is answered from this Uri, not from the returned intent.
        pendingPhotoUri = destinationUri
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
        @Suppress("DEPRECATION")
        startActivityForResult(intentCamera, cameraRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }


    @SuppressLint("JavascriptInterface")
    override fun initViews() {
        // The subclass creates the WebView before any configuration below touches it.
        webView = createWebView()

        getLoadingView()?.let {
            it.visibility = if (needTitleView) View.VISIBLE else View.GONE
        }


        webView?.let {
            // An unparseable color only prints the exception and leaves the background unchanged.
            // An empty or null color falls back to white.
            if (!TextUtils.isEmpty(topBgColor)) {
                try {
                    webView?.setBackgroundColor(Color.parseColor(topBgColor))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                webView?.setBackgroundColor(
                    resources.getColor(
                        com.ks.belvabex.base.R.color.white
                    )
                )
            }
        }

        // An empty web_url skips setupViews, cookie sync and loading. The cookie sync runs before
        // the first load.
        if (!TextUtils.isEmpty(webUrl)) {
            setupViews()
            syncUserIdCookie()
            loadWebUrl()
        }

        Logger.e("placeHolderViewImageUrl---------$topBgImgUrl", "0000000000000")
        // hasLoading defaults to true. loadUrl ignores topBgImgUrl and only shows the SVGA view.
        if (hasLoading) {
            loadUrl(topBgImgUrl)
        }
    }

    abstract fun getHiddenView(): HiddenView?

    abstract fun setupViews()

    override fun initView() {}

    override fun initData() {}


    override fun onReady() {
        arguments?.run {
            // The defaults apply only to missing keys, and topBgColor stays null when its key is
            // absent.
            titleName = getString("titleName", "故事小屋")
            webUrl = getString("web_url", "http://www.storyapp.example/")
            hideTitle = getBoolean("web_hide_title", false)
            localCache = getInt("local_cache", 1)
            topBgColor = getString("top_bg_color")
            // The Extra values map is read by key, and values of the wrong type fall back to ""
            // and true through the safe casts.
            val extraParams: Extra? = getParcelable<Parcelable>("extra_params") as? Extra
            topBgImgUrl = extraParams?.values?.get("WEB_BG_IMG_URL") as? String ?: ""
            hasLoading = extraParams?.values?.get("hasLoading") as? Boolean ?: true
        }

        // These are substring checks on the initial URL only, and they decide the Referer handling
        // in shouldOverrideUrl.
        isSrdzUrl = webUrl.contains("srdz")

        isWeixinUrl = webUrl.contains("weixin.storyapp.example")
    }

    override fun onDestroyView() {
        // reload() here only hides the SVGA view before the view is torn down.
        reload()
        super.onDestroyView()
    }

    override fun onTouchEvent(event: MotionEvent) {
        // Forwards every touch to the fast-click detector.
        touchDetector.onTouchEvent(event)
    }

    override fun onPause() {
        super.onPause()
        // The window.HybridFunc guard keeps pages without the bridge from throwing.
        evaluateJs("window.HybridFunc && window.HybridFunc.onLockScreen();void(0);")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is destroyed. The handlers reach the WebView only through null-safe calls.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    override fun onFinish() {
        // Finishes all activities, then opens main tab index 0.
        context?.finishAllActivities()
        KsRouterHelper.mainTabPage(0)
    }

    override fun canGoBack2(): Boolean {
        // Reports interceptEvent, the same flag setVisible sets and onKeyDown checks.
        return interceptEvent
    }

    @Subscribe
    @Throws(JSONException::class)
    open fun onH5PayFinish(event: H5PayFinishEvent) {
        presenter?.onH5PayFinish(event)
    }

    @Subscribe
    fun onMsgEvent(event: BusMsg<Int>) {
        // A network reconnect runs onReloadHook and reloads. A module refresh reloads the initial
        // URL without the hook.
        when (event.code) {
            BusMsg.NET_WORK_IS_CONNECTED -> {
                reloadWebPage()
            }

            BusMsg.ON_H5_MODULE_REFRESH -> {
                loadWebUrl()
            }
        }
    }

    @Subscribe
    @Throws(JSONException::class)
    open fun onPayEvent(event: KsPayResult) {
        // Maps the native result to the H5 code: cancelled gives -2, success gives 0, and any
        // other value gives -1.
        presenter?.onH5PayFinish(
            when (event) {
                KsPayResult.CANCELED -> H5PayFinishEvent(-2)
                KsPayResult.SUCCEED -> H5PayFinishEvent(0)
                else -> H5PayFinishEvent(-1)
            }
        )
    }

    @Subscribe
    fun onPictureSelectEvent(event: BusMsg<PictureSelectEvent>) {
        if (event.code == BusMsg.PICTURE_SELECT_EVENT) {
            val realEvent = event.data ?: return
            // Only request code -100 is handled, and the upload starts on the UI thread.
            if (realEvent.requestCode == -100) {
                realEvent.uri?.let { uri ->
                    activity?.runOnUiThread {
                        uploadCustomIcon(uri)
                    }
                }

            }
        }
    }

    @Subscribe
    fun onReceiveWechatAuthEvent(busMsg: BusMsg<WechatSubscribeBean>) {
        runSafeAction() {
            if (busMsg.code == BusMsg.WEBVIEW_AUTH_WECHAT) {
                // Saved for onSubscribeEvent. A subscribe event that arrives without an earlier
                // auth event finds null and sends nothing.
                wechatSubscribeData = busMsg.data
                val mWxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                wechatViewModel.requestSubscribe(mWxApi)
            }
        }
    }

    @Subscribe
    fun onSubscribeEvent(event: SubscribeMsgEvent) {
        val openId = event.openId
        // The fields of the saved bean plus the openId from the event fill the message, and the
        // saved data is kept afterwards.
        wechatSubscribeData?.apply {
            wechatViewModel.sendSubscribeMsg(
                "YOUR_WECHAT_APP_ID",
                openId,
                url,
                title,
                content,
                stageId,
                userId,
                tradeNo
            )
        }
    }

    private fun uploadCustomIcon(c: Uri) {
        // With the storage permission already granted, the upload starts at once. lifecycleScope
        // cancels it when the fragment's lifecycle is destroyed.
        if (requireContext().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            lifecycleScope.launch(Dispatchers.Main) {
                presenter?.uploadOss(
                    c
                )
            }
        } else {
            activity?.requestPermissionsWithCallbacks(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                allGranted {
                    lifecycleScope.launch(Dispatchers.Main) {
                        presenter?.uploadOss(
                            c
                        )
                    }
                }
                // Never-ask-again, denial and rationale all show the same refusal toast and
                // nothing more.
                neverAskAgain { _ -> activity?.showShortToast("上传图片被拒绝") }
                denied { _ -> activity?.showShortToast("上传图片被拒绝") }
                showRationale { _ -> activity?.showShortToast("上传图片被拒绝") }
            }
        }
    }

    /**
     * Request codes 5000 (file chooser), 5001 (camera) and 2 (gallery) must stay distinct, and
     * resultCode -1 is Activity.RESULT_OK. Each branch hands its callback one value and then
     * clears it.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == fileChooserRequestCode) {
            // parseResult turns the returned intent into the Uri array the WebView expects, and a
            // cancel or a null intent sends null.
            if (resultCode == -1 && intent != null) {
                filePathCallback?.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
                )
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            filePathCallback = null
        } else if (requestCode == cameraRequestCode) {
            val photoUri = pendingPhotoUri
            // A successful capture returns the saved output Uri as a one-element array, and the
            // returned intent is not read.
            val chosen = if (resultCode == -1 && photoUri != null) {
                arrayOf(photoUri)
            } else null
            if (chosen != null) filePathCallback?.onReceiveValue(chosen) else filePathCallback?.onReceiveValue(
                null
            )
            filePathCallback = null
            pendingPhotoUri = null
        } else if (requestCode == galleryRequestCode) {
            // The gallery gives only the single Uri from intent.data, for the older single-file
            // callback.
            val result = if (resultCode == -1) intent?.data else null
            uploadMsg?.onReceiveValue(result)
            uploadMsg = null
        }
    }
}
