/*
 * Base fragment that maps lifecycle callbacks to subclass hooks and holds three pieces of
 * per-fragment state: a LoadingLayout wrapped around the content view and built lazily, a reusable
 * Dialog, and an optional EventBus registration. onViewCreated calls initViews and then initData.
 * The first resume, while skipNetState is still true, schedules onPrepareLoad 100 ms later and, if
 * isNetworkObserved allows it, starts passing on network-state changes. Every show and set method
 * for the loading, empty and error states goes through ensureLoadingLayout. That call creates the
 * wrapper on first use, and onDestroyView drops it. Permission requests are sent to the host
 * activity.
 */
package com.ks.frame.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.ks.ui.loadinglayout.LoadingLayout
import de.EventBus
import app.net.NetworkState
import app.net.NetworkStateManager
import app.permission.PermissionCallbacks
import app.permission.request

abstract class BaseFragment : Fragment() {

    var rootView: View? = null

    var loadingLayout: LoadingLayout? = null

    var dialog: Dialog? = null

    /**
     * Starts true and is set false after the first delayed onPrepareLoad, so that block runs once
     * per instance. Until then it also mutes onNetStateChange.
     */
    var skipNetState = true

    private var initPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // useEventBus must return the same answer here and in onDestroy, or register and
        // unregister fall out of step.
        if (useEventBus()) {
            EventBus.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        dialog = null
        if (useEventBus()) {
            EventBus.unregister(this)
        }
    }

    override fun onDestroyView() {
        // Clearing before super lets a recreated view get a new wrapper built around its new
        // content view, instead of reusing the one from the destroyed view.
        clearLoadingLayout()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While onResume runs, the lifecycle still reports STARTED, so this check passes on every
        // resume and skipNetState alone limits the block to the first one. If view is null,
        // nothing is posted and skipNetState stays true for a later resume.
        if (lifecycle.currentState == Lifecycle.State.STARTED && skipNetState) {
            view?.postDelayed({
                onPrepareLoad()
                if (isNetworkObserved()) {
                    // Observed with the fragment as owner, so delivery follows its lifecycle. A
                    // value handed over during subscription is ignored, because skipNetState turns
                    // false only after this call.
                    NetworkStateManager.networkState.observe(this) {
                        if (!skipNetState) {
                            onNetStateChange(it)
                        }
                    }
                }
                skipNetState = false
            }, 100L)
        }
    }

    open fun onNetStateChange(netState: NetworkState) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so initData can rely on the views. rootView is not assigned here,
        // so a subclass must set it before findViewInRoot or getContentView can use it.
        initViews()
        initData()
    }

    open fun onRetry() {

    }

    open fun onErrorClick() {
        onRetry()
    }

    open fun onEmptyClick() {

    }

    open fun isEnableLazy(): Boolean {
        return false
    }

    fun <T : View> findViewInRoot(@IdRes id: Int): T? {
        return rootView?.findViewById(id)
    }

    /**
     * 首次 onResume 后延迟回调
     */
    open fun onPrepareLoad() {

    }

    open fun onReady() {

    }

    fun setEmptyImage(@DrawableRes emptyRes: Int) {
        ensureLoadingLayout().setEmptyImage(emptyRes)
    }

    fun setEmptyView(@DrawableRes imgResId: Int, text: String) {
        ensureLoadingLayout().setEmptyImage(imgResId)
        ensureLoadingLayout().setEmptyText(text)
    }

    fun setErrorImage(@DrawableRes errorId: Int) {
        ensureLoadingLayout().setErrorImage(errorId)
    }

    open fun showLoading() {
        ensureLoadingLayout().showLoading()
    }

    open fun showContent() {
        ensureLoadingLayout().showContent()
    }

    open fun showEmptyWithImage(@DrawableRes emptyDrawableRes: Int) {
        ensureLoadingLayout().setEmptyImage(emptyDrawableRes)
        ensureLoadingLayout().showEmpty()
    }

    open fun showEmptyWithHint(emptyHint: String) {
        ensureLoadingLayout().setEmptyText(emptyHint)
        ensureLoadingLayout().showEmpty()
    }

    open fun showEmptyWithHintAndImage(emptyHint: String, @DrawableRes emptyDrawableRes: Int) {
        ensureLoadingLayout().setEmptyImage(emptyDrawableRes)
        ensureLoadingLayout().setEmptyText(emptyHint)
        ensureLoadingLayout().showEmpty()
    }

    open fun showError() {
        ensureLoadingLayout().showError()
    }

    open fun showErrorWithImage(@DrawableRes errorImageRes: Int) {
        ensureLoadingLayout().setErrorImage(errorImageRes)
        ensureLoadingLayout().showError()
    }

    open fun showErrorWithHint(errorHint: String) {
        ensureLoadingLayout().setErrorText(errorHint)
        ensureLoadingLayout().showError()
    }

    open fun showErrorWithHintAndImage(errorHint: String, errorImgRes: Int) {
        ensureLoadingLayout().setErrorText(errorHint)
        ensureLoadingLayout().setErrorImage(errorImgRes)
        ensureLoadingLayout().showError()
    }

    open fun showDefaultState() {
        ensureLoadingLayout().showLoading()
    }

    private fun ensureLoadingLayout(): LoadingLayout {
        // If an override of createLoadingLayout does not store its result into loadingLayout, it
        // is called again on each use and builds a new wrapper every time.
        return loadingLayout ?: run { createLoadingLayout() }
    }

    open fun createLoadingLayout(): LoadingLayout {
        loadingLayout = LoadingLayout.wrap(getContentView()).apply {
            setClipToPadding(isClipEnabled())
            setClipChildren(isClipEnabled())
            // A return value of -1 from a resource getter keeps the LoadingLayout default. For
            // example, getEmptyLayoutRes() returning -1 leaves mEmptyResId untouched.
            if (getLoadingLayoutRes() != -1) {
                mLoadingResId = getLoadingLayoutRes()
            }
            if (getEmptyLayoutRes() != -1) {
                mEmptyResId = getEmptyLayoutRes()
            }
            if (getErrorLayoutRes() != -1) {
                mErrorResId = getErrorLayoutRes()
            }
            // Tapping the loading view also calls onRetry, and the error view reaches onRetry
            // through the default onErrorClick.
            loadingClickListener = View.OnClickListener { onRetry() }
            errorClickListener = View.OnClickListener { onErrorClick() }
            emptyClickListener = View.OnClickListener { onEmptyClick() }

            if (!TextUtils.isEmpty(getErrorHint())) {
                setErrorText(getErrorHint())
            }
            if (getErrorImageRes() != -1) {
                setErrorImage(getErrorImageRes())
            }
        }
        return loadingLayout!!
    }

    open fun isClipEnabled() = false

    open fun getContentView(): View? {
        // Falls back to the first child of the activity's content frame when rootView has not been
        // set.
        return rootView ?: activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }

    @LayoutRes
    abstract fun getEmptyLayoutRes(): Int

    @LayoutRes
    abstract fun getLoadingLayoutRes(): Int

    @LayoutRes
    abstract fun getErrorLayoutRes(): Int

    abstract fun getErrorHint(): String

    abstract fun getErrorImageRes(): Int

    open fun dismissLoading() {
        ensureLoadingLayout().showContent()
    }

    /**
     * 是否监听网络变化
     */
    abstract fun isNetworkObserved(): Boolean

    abstract fun initViews()

    abstract fun initData()

    abstract fun useEventBus(): Boolean

    open fun showDialog() {
        // The dialog is built once and reused. If createDialog returns null, nothing is shown and
        // creation is tried again on the next call.
        if (dialog == null) {
            dialog = createDialog()
        }
        dialog?.show()
    }

    abstract fun createDialog(): Dialog?

    open fun dismissDialog() {
        dialog?.run {
            if (isShowing) dismiss()
        }
    }

    private fun clearLoadingLayout() {
        loadingLayout?.mLayouts?.clear()
        loadingLayout?.removeAllViews()
        loadingLayout = null
    }

    open fun requestPermissions(vararg permissions: String) {
        // Results come back with request code 0xFF. activity!! throws if the fragment is not
        // attached.
        ActivityCompat.requestPermissions(activity!!, permissions, 0xFF)
    }

    open fun requestPermissionsWithCallback(
        permissions: Array<out String>,
        callbacks: PermissionCallbacks.() -> Unit
    ) {
        // Does nothing when the fragment is detached. A BaseActivity host handles the request
        // through its own helper, and any other host through the request extension.
        activity?.run {
            if (this is BaseActivity) {
                this.askPermissionsWithCallback(*permissions) {
                    callbacks(this)
                }
            } else {
                this.request(arrayOf(*permissions)) {
                    callbacks(this)
                }
            }
        }
    }
}
