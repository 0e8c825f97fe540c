/*
 * Base activity that tracks whether an error state is on screen, reloads when the network comes
 * back, and wraps permission requests with an explanation step and one automatic retry. Lifecycle
 * hooks tie it together: onCreate closes duplicate launcher starts, onResume posts pending bus
 * messages, and onActivityResult with code 101 rechecks the last permission set. startActivity
 * stamps each outgoing intent with this page's name, which the started activity reads back through
 * getOriginActivity. Most display hooks call the base class and then set or clear netErrorShown.
 */
package com.ks.belvabex.base

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.permissionx.guolindev.PermissionMediator
import com.permissionx.guolindev.PermissionX

import com.alibaba.android.arouter.launcher.ARouter
import com.ks.frame.mvvm.BaseVMActivity
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.explain
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

import app.holder.EventBusHolder
import app.util.Logger
import app.util.isNetworkAvailable
import app.util.showShortToast
import app.util5.LoadingHelper
import app.util5.SourceConfig
import app.util5.TrackPoint
import app.util5.withBackType
import app.net.NetworkState

import org.json.JSONObject

abstract class AbsActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {

    /**
     * Request code and permission map of the latest baseRequestPermission call, kept so
     * retryPermissionRequest can check the same set again.
     */
    private var pendingRequestCode: Int = -1
    private var pendingPermissionMap: Map<String, String>? = null
    /**
     * True while an error, net-error or message state is shown; onNetStateChanged reloads the page
     * only while it is set.
     */
    var netErrorShown: Boolean = false
    var requestCount: Int = 0

    companion object {
        /**
         * Held in the companion, so every instance shares it and whichever activity resumes first
         * sees and clears it.
         */
        var pendingWrittenOff: Boolean = false
    }

    /**
     * Built on the first getUserInfoProvider call; the cast throws if the router returns another
     * type.
     */
    private val userInfoProvider: Lazy<UserInfoProvider> = lazy {
        KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }

    private fun retryPermissionRequest() {
        val retryMap = pendingPermissionMap
        if (retryMap != null) {
            // If every permission is now granted, the grant callback runs; otherwise the whole
            // request, explanation step included, starts again.
            val allGranted = retryMap.keys.all { PermissionX.isGranted(this, it) }
            if (!allGranted) {
                baseRequestPermission(permissionMap = retryMap, requestPermissionCode = pendingRequestCode)
                return
            }
            onPermissionsGranted(pendingRequestCode)
        }
    }

    fun getOriginActivity(): String {
        val intent = intent
        var origin = ""
        // Returns an empty string when the extra is absent, such as for an activity not started
        // through this class's startActivity.
        if (intent != null && intent.hasExtra("key_origin_activity")) {
            val stringExtra = intent.getStringExtra("key_origin_activity")
            if (stringExtra != null) {
                origin = stringExtra
            }
        }
        return origin
    }

    fun dispatchBusMessages() {
        // Each flag is cleared before its message is posted, so each pending jump is posted once,
        // by the next AbsActivity to resume.
        if (BaseAbsApplication.pendingLimitLogin) {
            BaseAbsApplication.pendingLimitLogin = false
            val channelStore = EventBusHolder.getInstance()
            if (channelStore != null) {
                channelStore.post(BusMsg(BusMsg.JUMP_LIMIT_LOGIN_PAGE, BaseAbsApplication.limitLoginCode))
            }
        }

        try {
            if (pendingWrittenOff) {
                pendingWrittenOff = false
                val channelStore = EventBusHolder.getInstance()
                if (channelStore != null) {
                    channelStore.post(BusMsg<Any?>(BusMsg.JUMP_WRITTEN_OFF_PAGE, null))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onReserved() {
    }

    open fun isAutoRetryEnabled(): Boolean = false

    open fun onNetworkRetry() {
    }

    open fun onPermissionCanceled(isAutoTry: Boolean = true, requestPermissionCode: Int = -1) {
        Logger.log("申请权限取消，请override当前方法 来实现自己的功能,默认关闭当前页")
    }

    open fun onPermissionsGranted(requestPermissionCode: Int = -1) {
        Logger.log("权限同意了，请override当前方法 来实现自己的功能")
    }

    fun trackPageBack(pageCode: String, type: Int) {
        TrackPoint.trackWithJson(
            pageCode,
            "pageBack",
            this.getOriginActivity(),
            true,
            JSONObject().withBackType(type.toString())
        )
    }

    override fun loadData() {
    }

    override fun showLoading() {
        super.showLoading()
        netErrorShown = false
    }

    fun onPageReady() {
    }

    fun showLoadingPage() {
        showLoadingDialog()
    }

    override fun showEmptyState(emptyDrawableRes: Int) {
        super.showEmptyState(emptyDrawableRes)
        netErrorShown = false
    }

    fun showLoadingDialog() {
        LoadingHelper.show(this, 0)
    }

    override fun showContent() {
        super.showContent()
        netErrorShown = false
    }

    /**
     * Error and net-error states set the flag that onNetStateChanged checks; loading, content and
     * empty states clear it.
     */
    override fun showError(errorRes: Int, errorMsg: String) {
        super.showError(errorRes, errorMsg)
        netErrorShown = true
    }

    override fun showDialog() {
        showLoadingDialog()
    }

    override fun showNetError() {
        super.showNetError()
        netErrorShown = true
    }

    override fun createDialog(): Dialog? = null

    override fun initData() {
        initListeners()
    }

    open fun initListeners() {
    }

    override fun initData2() {
    }

    override fun createViewModel() {
    }

    override fun getEmptyImageRes(): Int = R.drawable.base_page_error

    override fun getEmptyMessage(): String = "网络连接失败，请点击重试~"

    override fun getLoadingLayoutRes(): Int = R.layout.base_layout_loading

    override fun getErrorLayoutRes(): Int = -1

    /**
     * Each resource lookup applies a fresh default Configuration, so resources resolve against
     * default settings such as a font scale of 1 rather than the device's own settings.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = Configuration().apply {
            setToDefaults()
        }
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun dismissDialog() {
        hideLoadingDialog()
        // Hides the LoadingHelper dialog and clears the error flag, like the other non-error
        // states.
        netErrorShown = false
    }

    // 非任务栈根且由桌面图标启动时关闭自身
    fun finishIfDuplicateLaunch(): Boolean {
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            val isMainLauncherLaunch = intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    action != null &&
                    action == Intent.ACTION_MAIN
            if (isMainLauncherLaunch) {
                finish()
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 101 rechecks the pending permission set.
        if (requestCode == 101) {
            retryPermissionRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A duplicate launcher start is finished and returns before router injection runs.
        if (finishIfDuplicateLaunch()) return
        ARouter.getInstance().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
        // Pending bus messages are sent after super.onResume, so they go out while this activity
        // is the resumed one.
        dispatchBusMessages()
    }

    override fun observeNetState(): Boolean = true

    open fun baseRequestPermission(
        permissionMap: Map<String, String>,
        isAutoTry: Boolean = true,
        requestPermissionCode: Int = -1,
        explain: String = ""
    ) {
        // Once requestCount reaches 2 the page closes instead of asking again.
        if (requestCount >= 2) {
            finish()
            return
        }
        // Stored before the granted check so a later onActivityResult can retry the same request.
        pendingPermissionMap = permissionMap
        pendingRequestCode = requestPermissionCode

        // Only permissions not yet granted are requested; if none remain, the grant callback fires
        // at once.
        val needRequestPermissions = permissionMap.filterNot { (key, _) ->
            PermissionX.isGranted(this, key)
        }

        if (needRequestPermissions.isEmpty()) {
            onPermissionsGranted(requestPermissionCode)
            return
        }

        val permissions = needRequestPermissions.keys.toList()
        val requestPermissionNames = StringBuffer()
        // Names come from every entry in permissionMap, granted or not; for values 相机 and 定位 the
        // buffer becomes "相机,定位," and the trailing comma is trimmed to "相机,定位".
        permissionMap.forEach { (_, value) ->
            requestPermissionNames.append(value)
            requestPermissionNames.append(",")
        }

        if (requestPermissionNames.isNotBlank()) {
            requestPermissionNames.replace(
                requestPermissionNames.length - 1,
                requestPermissionNames.length,
                ""
            )
        }

        // explain receives requestCount, the caller's explanation text and the joined names, and
        // passes back a builder used to request only the missing permissions.
        PermissionMediator(this).explain(
            requestCount,
            this,
            explain,
            requestPermissionNames.toString()
        ) { builder ->
            builder.permissions(permissions).request { allGranted, grantList, deniedList ->
                if (allGranted) {
                    onPermissionsGranted(requestPermissionCode)
                } else if (isAutoTry) {
                    if (isFinishing) return@request
                    // 未全部授权时延迟后再次申请
                    window.decorView.postDelayed({
                        if (isFinishing) return@postDelayed
                        // The retry passes isAutoTry as false, so a second denial reaches
                        // onPermissionCanceled instead of retrying again; the isFinishing checks
                        // skip it while the page is closing.
                        baseRequestPermission(permissionMap, false, requestPermissionCode, explain)
                    }, 100L)
                } else {
                    onPermissionCanceled(isAutoTry, requestPermissionCode)
                }
            }
        }
    }

    override fun needsEventBus(): Boolean = false

    override fun startActivity(intent: Intent) {
        try {
            // The extra carries getPageName, which the started activity reads with
            // getOriginActivity.
            intent.putExtra("key_origin_activity", this.getPageName())
            super.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun showMessage(txt: String) {
        super.showMessage(txt)
        // Messages also set the flag, so a reconnect after a message reloads the page too.
        netErrorShown = true
    }

    override fun getEmptyLayoutRes(): Int = R.layout.base_layout_empty

    fun reloadPage() {
        showContent()
    }

    open fun getPageCode(simpleName: String): String? {
        return SourceConfig.getSourceConfig(simpleName)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        netErrorShown = false
    }

    fun getUserInfoProvider(): UserInfoProvider {
        return userInfoProvider.value
    }

    override fun onNetStateChanged(netState: NetworkState?) {
        // A reconnect reloads only while an error state is shown; reloadPage switches to content,
        // then the subclass hook runs.
        if (netState != null && netState.connected && netErrorShown) {
            reloadPage()
            onNetworkRetry()
        }
    }

    fun checkNetworkAndRetry() {
        if (this.isNetworkAvailable()) {
            // loadData is empty here, so with a network present nothing reloads unless a subclass
            // overrides it.
            loadData()
        } else {
            this.showShortToast("无网络，请检查网络")
        }
    }

    open fun getPageName(): String {
        val simpleName = javaClass.simpleName
        // Looks the simple class name up in SourceConfig, falling back to "-" when no code is
        // configured.
        return getPageCode(simpleName) ?: "-"
    }

    fun hideLoadingDialog() {
        LoadingHelper.dismiss()
    }
}
