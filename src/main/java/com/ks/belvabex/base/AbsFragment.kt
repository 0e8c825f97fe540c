/*
 * Base fragment that records whether an error view is showing and, when the network reconnects,
 * dismisses loading and reruns the error-click action. Each error display sets netErrorShown,
 * while loading, content, empty, default and dialog displays clear it, so only a visible error
 * starts the reconnect path. It also shows loading dialogs through LoadingHelper on the host
 * activity, forwards tracking calls to TrackPoint, and reads the origin page from an AbsActivity
 * host.
 */
package com.ks.belvabex.base

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.ks.frame.mvvm.BaseVMFragment
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper

import app.util.isNetworkAvailable
import app.util.showShortToast
import app.util5.LoadingHelper
import app.util5.TrackPoint
import app.net.NetworkState

abstract class AbsFragment<VB : ViewBinding, VM : BaseViewModel> @JvmOverloads constructor(useBinding: Boolean = false) : BaseVMFragment<VB, VM>() {

    /**
     * 加载失败是否是可重试网络错误异常
     */
    private var netErrorShown: Boolean = false
    /**
     * 用户信息提供者，避免多次创建
     */
    private val userInfoProvider: Lazy<UserInfoProvider> = lazy {
        KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }

    /**
     * 是否需要监听网络状态
     */
    override fun isNetworkObserved(): Boolean {
        return true
    }

    /**
     * 是否开启事件总线
     */
    override fun useEventBus(): Boolean {
        return false
    }

    private fun checkNetworkAndRetry() {
        // Does nothing while detached and context is null; otherwise it retries or shows a
        // no-network toast.
        context?.let { context ->
            if (context.isNetworkAvailable()) {
                onRetry()
            } else {
                context.showShortToast("无网络，请检查网络")
            }
        }
    }

    /**
     * 网络重新联通时调用
     */
    open fun onNetworkRetry() {
        // 默认什么都不做，留给子类扩展
    }

    /**
     * 设置加载布局顶部内边距
     */
    fun setLoadingTopPadding(topPadding: Int) {
        // Only the top padding changes; nothing happens if the loading layout or its rootLoading
        // view is absent.
        loadingLayout?.run {
            this.findViewById<View?>(R.id.rootLoading)?.apply {
                setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
            }
        }
    }

    fun reloadPage() {
        // Reloading here only shows the loading dialog; starting the request is left to the
        // caller.
        showLoadingDialog()
    }

    fun showLoadingDialog() {
        // The dialog needs a host activity, so nothing shows while the fragment is detached.
        activity?.let {
            LoadingHelper.show(it, 0)
        }
    }

    override fun getLoadingLayoutRes(): Int = R.layout.base_layout_loading

    fun upTracker(
        pageCode: String,
        eventCode: String,
        sourceCode: String,
        params: Map<String, Any>? = null,
        realTime: Boolean = false
    ) {
        // realTime is passed as isDirectReport; params may be null.
        TrackPoint.trackMap(pageCode, eventCode, sourceCode, params, isDirectReport = realTime)
    }

    /**
     * 网络状态发生变化
     *
     * @param netState 网络改变状态
     */
    override fun onNetStateChange(netState: NetworkState) {
        super.onNetStateChange(netState)
        // Shows the content in place of the error view, runs the same action as tapping the error
        // view, then calls the subclass hook.
        if (netState.connected && netErrorShown) {
            dismissLoading()
            onErrorClick()
            onNetworkRetry()
        }
    }

    override fun showLoading() {
        super.showLoading()
        netErrorShown = false
    }

    override fun showContent() {
        super.showContent()
        netErrorShown = false
    }

    override fun showEmptyWithImage(emptyDrawableRes: Int) {
        super.showEmptyWithImage(emptyDrawableRes)
        netErrorShown = false
    }

    override fun showEmptyWithHint(emptyHint: String) {
        super.showEmptyWithHint(emptyHint)
        netErrorShown = false
    }

    override fun showEmptyWithHintAndImage(emptyHint: String, emptyDrawableRes: Int) {
        super.showEmptyWithHintAndImage(emptyHint, emptyDrawableRes)
        netErrorShown = false
    }

    override fun showError() {
        super.showError()
        netErrorShown = true
    }

    override fun showErrorWithImage(errorImageRes: Int) {
        super.showErrorWithImage(errorImageRes)
        netErrorShown = true
    }

    override fun showErrorWithHint(errorHint: String) {
        super.showErrorWithHint(errorHint)
        netErrorShown = true
    }

    override fun showErrorWithHintAndImage(errorHint: String, errorImgRes: Int) {
        super.showErrorWithHintAndImage(errorHint, errorImgRes)
        netErrorShown = true
    }

    override fun createDialog(): Dialog? = null

    override fun showDefaultState() {
        super.showDefaultState()
        netErrorShown = false
    }

    override fun showDialog() {
        // The flag is cleared before the dialog shows, so a reconnect during loading does not
        // rerun the error action.
        netErrorShown = false
        showLoadingDialog()
    }

    override fun getErrorImageRes(): Int = R.drawable.base_page_error

    override fun getErrorHint(): String = "网络连接失败，请点击重试~"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getEmptyLayoutRes(): Int {
        return R.layout.base_layout_empty
    }

    override fun getErrorLayoutRes(): Int {
        return R.layout.base_loading_layout_error
    }

    override fun initView() {
        // startObserve runs from initView, so subclass observers are set up when the view is
        // initialized.
        startObserve()
    }

    open fun startObserve() {
    }

    override fun dismissDialog() {
        hideLoading()
    }

    /**
     * 获取到的用户信息提供者
     */
    fun getUserInfoProvider(): UserInfoProvider {
        return userInfoProvider.value
    }

    /**
     * 获取所在Activity的来源页面
     */
    fun getOriginPageCode(): String {
        val activity = activity as? AbsActivity<*, *>
        // Empty string when the host is not an AbsActivity or the fragment is detached.
        return activity?.getOriginActivity() ?: ""
    }

    fun hideLoading() {
        LoadingHelper.dismiss()
    }
}
